package s1

/** navigation's NavGraph under its shrunk name. */
typealias w_2 = androidx.navigation.NavGraph
