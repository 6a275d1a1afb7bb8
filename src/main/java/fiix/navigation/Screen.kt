package fiix.navigation

/**
 * The screens a [FragmentNavigator] opens by id.
 */
enum class Screen(val id: Int) {
    MORE_MENU(100),
    PARTS(101),
    PART_INFO(102),
    FILTER(103),
    CYCLE_COUNT(104),
    CYCLE_COUNT_STOCK(105),
    CYCLE_COUNT_SCAN(106),
    CYCLE_COUNT_LOCATION_PICKER(107)
}
