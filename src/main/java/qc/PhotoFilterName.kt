package qc

/** The photo editor library's PhotoFilter under its shrunk name. */
typealias r_2 = ja.burhanrashid52.photoeditor.PhotoFilter
