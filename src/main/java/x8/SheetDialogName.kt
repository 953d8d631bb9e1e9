package x8

/** Material's BottomSheetDialog (app.sheet.SheetDialog) under its shrunk name. */
typealias e_2 = app.sheet.SheetDialog
