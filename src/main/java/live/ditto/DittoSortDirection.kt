/*
 * Defines a public sort direction and maps each value onto the matching FFI sort constant.
 */
package live.ditto

import live.ditto.swig.ffi.QuerySortDirection

/**
 * Sort `Ascending` or `Descending`.
 */
enum class DittoSortDirection {
    /**
     * Sort ascending
     */
    Ascending,

    /**
     * Sort descending
     */
    Descending
}

/**
 * The when has no else branch, so adding an enum value stops compilation until it is mapped here.
 */
fun querySortDirectionFromSortDirection(direction: DittoSortDirection): QuerySortDirection {
    return when (direction) {
        DittoSortDirection.Ascending -> {
            QuerySortDirection.QUERY_SORT_DIRECTION_ASCENDING
        }
        DittoSortDirection.Descending -> {
            QuerySortDirection.QUERY_SORT_DIRECTION_DESCENDING
        }
    }
}
