/*
 * Builds a header with sort and filter icons, a search field and, below it, lines that show the
 * applied sort, the applied filter, a clear-all action and a result count.
 * SortFilterSearchPartComponent holds the search state: whether search is open, the typed text and
 * whether the keyboard was seen open. It hands composable slots and callbacks to SortFilterLayout,
 * which arranges them and hides the sort and filter icons while search is open. A global layout
 * listener watches keyboard visibility and opens or closes search through the same state that
 * SearchComponent reads, so the icons and the field stay in step with the keyboard.
 */
package sortfilter

import android.view.ViewTreeObserver
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.input.ImeAction
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import app.theme.ColorPalette
import app.theme.TextStyles
import uicomponents.R

/**
 * Holds no state of its own. The caller owns searchTerm and isSearchActive and must feed typed
 * text back in as searchTerm, or the field keeps showing the old value.
 */
@Composable
fun SearchComponent(
    modifier: Modifier,
    isSearchActive: Boolean,
    searchTerm: String,
    isEnabled: Boolean,
    focusRequester: FocusRequester,
    onSearchQueryUpdated: (String) -> Unit,
    onSearchClick: () -> Unit,
    onCloseClick: () -> Unit,
    onScanClick: () -> Unit,
    searchIconRes: Int,
    closeIconRes: Int,
    closeIconAltRes: Int,
    hintSearch: String
) {
    // Search component
    Box(
        modifier = modifier
            .clip(RoundedCornerShape(dimensionResource(id = R.dimen.search_corner_radius)))
            .background(
                color = ColorPalette.colorOcean
            )
    ) {
        // The caller's modifier, which carries a test tag, is applied to the outer Box only, so
        // the tag stays on a single node.
        Row(
            modifier = Modifier,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A zero-size Spacer with horizontal padding is as wide as the padding on both sides,
            // so this gap is twice search_start_spacing.
            Spacer(modifier = Modifier.padding(horizontal = dimensionResource(id = R.dimen.search_start_spacing)))

            // The magnifier icon collapses once search is active, and the weighted text field
            // takes up the freed width.
            AnimatedVisibility(
                visible = !isSearchActive
            ) {
                Image(
                    imageVector = ImageVector.vectorResource(id = searchIconRes),
                    contentDescription = "",
                    modifier = Modifier.padding(start = dimensionResource(id = R.dimen.search_spacing))
                )
            }

            // weight(1f) gives the field whatever row width the icons and spacers leave.
            // fillMaxHeight followed by wrapContentHeight fills the row's fixed height, then
            // centres the single text line inside it. The text style switches to styleSmall from
            // the first typed character. ImeAction.Search puts a search key on the keyboard that
            // calls onSearchClick.
            BasicTextField(
                value = searchTerm,
                onValueChange = {
                    onSearchQueryUpdated(it)
                },
                modifier = Modifier
                    .testTag("Search part text field")
                    .focusRequester(focusRequester)
                    .padding(
                        start = dimensionResource(id = R.dimen.search_spacing),
                        end = dimensionResource(id = R.dimen.search_spacing)
                    )
                    .fillMaxHeight()
                    .wrapContentHeight()
                    .weight(1f),
                enabled = isEnabled,
                readOnly = false,
                textStyle = if (searchTerm.isEmpty()) TextStyles.styleBody else TextStyles.styleSmall,
                keyboardOptions = KeyboardOptions(
                    imeAction = ImeAction.Search
                ),
                keyboardActions = KeyboardActions(
                    onSearch = {
                        onSearchClick()
                    }
                ),
                singleLine = true,
                decorationBox = { innerTextField ->
                    Box {
                        // Hint shown while nothing has been typed
                        if (searchTerm.isEmpty()) {
                            // The hint sits in the same Box as the input, under it. It disappears
                            // as soon as searchTerm is non-empty.
                            Text(
                                text = hintSearch
                            )
                        }
                        // innerTextField has to be placed exactly once in the decoration box, or
                        // the editable text is not drawn.
                        innerTextField()
                    }
                },
            )

            // Animates the swap between the two trailing icons whenever isSearchActive flips.
            // Inside the content, `it` is the state that icon belongs to.
            AnimatedContent(
                targetState = isSearchActive,
                modifier = Modifier,
                label = ""
            ) {
                // Example: while search is active, closeIconRes is shown; otherwise
                // closeIconAltRes is shown and a tap goes to scanning.
                Image(
                    painter = painterResource(id = if (it) closeIconRes else closeIconAltRes),
                    contentDescription = "",
                    modifier = Modifier
                        .testTag("Search part close button")
                        .clickable {
                            // The handler reads the current isSearchActive parameter rather than
                            // `it`, so an icon still animating out acts on the latest state. Both
                            // branches end with freeFocus on the shared requester.
                            if (isSearchActive) {
                                onCloseClick()
                                focusRequester.freeFocus()
                            } else {
                                onScanClick()
                                focusRequester.freeFocus()
                            }
                        }
                )
            }

            // The trailing gap is twice search_spacing, because the padding is applied on both
            // sides of an empty Spacer.
            Spacer(modifier = Modifier.padding(horizontal = dimensionResource(id = R.dimen.search_spacing)))
        }
    }
}

/**
 * The icon is chosen in priority order: disabled, then selected, then default. Example: with
 * isEnabled false and isSelected true, the disabled icon is shown.
 */
@Composable
fun SortFilterComponent(
    modifier: Modifier = Modifier,
    isSelected: Boolean = false,
    isEnabled: Boolean = true,
    isClickable: Boolean = false,
    iconRes: Int,
    selectedIconRes: Int,
    disabledIconRes: Int,
    onClick: () -> Unit
) {
    Row {
        Image(
            imageVector = if (!isEnabled) {  // Disabled state if not enabled
                ImageVector.vectorResource(id = disabledIconRes)
            } else if (isSelected) {  // Selected state
                ImageVector.vectorResource(id = selectedIconRes)
            } else {
                ImageVector.vectorResource(id = iconRes)  // Default state
            },
            contentDescription = "",
            modifier = modifier
                .size(dimensionResource(id = R.dimen.icon_size))
                .height(dimensionResource(id = R.dimen.icon_size))
                .clickable {
                    // The clickable modifier stays attached in every state, so taps are still
                    // consumed. onClick runs only when the icon is both clickable and enabled.
                    if (isClickable && isEnabled) {
                        onClick()
                    }
                },
            contentScale = ContentScale.FillBounds
        )
        // The gap after the icon is twice icon_spacing wide.
        Spacer(modifier = modifier.padding(horizontal = dimensionResource(id = R.dimen.icon_spacing)))
    }
}

/**
 * When labels is null, every labels?.x == true check is false. Sort, filter and search are then
 * disabled and all label texts are empty. isAssetSelected gates whether the sort and filter icons
 * and the search field are enabled.
 */
@Composable
fun SortFilterSearchPartComponent(
    labels: SortFilterSearchLabels?,
    isSortApplied: Boolean,
    onSearchQueryUpdated: (String) -> Unit,
    onCloseClick: () -> Unit,
    onSortClick: () -> Unit,
    onFilterClick: () -> Unit,
    onScanPartClick: () -> Unit,
    scrollPartListToTop: () -> Unit,
    onClearAllClick: () -> Unit
) {
    // Drives three things: the collapsing search icon, the close/scan icon swap, and
    // SortFilterLayout hiding sort and filter while search is open.
    var isSearchActive by remember {
        mutableStateOf(false)
    }
    // Remembered across recompositions. It is lost if this component leaves the composition, and
    // the parent only hears of it through callbacks.
    var text: String by remember {
        mutableStateOf("")
    }

    // Lets the listener close search only after it has itself seen the keyboard open. Without it,
    // every layout pass with the keyboard hidden would clear focus again.
    var wasKeyboardOpen by remember {
        mutableStateOf(false)
    }

    val view = LocalView.current
    val viewTreeObserver = view.viewTreeObserver
    val focusManager = LocalFocusManager.current
    val focusRequester = remember { FocusRequester() }

    // Keyed on the observer, so a new observer instance removes the old listener and registers a
    // fresh one. The listener runs on every global layout pass of the view tree.
    DisposableEffect(viewTreeObserver) {
        // Follows the keyboard's visibility to open or close the search
        val listener = ViewTreeObserver.OnGlobalLayoutListener {
            val insets = ViewCompat.getRootWindowInsets(view)
            // When root insets are not yet available (view not attached), the keyboard is assumed
            // closed, so a layout pass without insets never opens the search.
            val isKeyboardOpen = insets?.isVisible(WindowInsetsCompat.Type.ime()) ?: false
            // view.isShown keeps a keyboard shown while this view is hidden from opening search.
            if (isKeyboardOpen && view.isShown) {
                isSearchActive = true
                wasKeyboardOpen = true
                // Moves focus into the search field so typing goes there once the keyboard is up.
                focusRequester.requestFocus()
            } else if (wasKeyboardOpen) {
                // The flag is reset first, so later layout passes with the keyboard still hidden
                // skip this branch.
                wasKeyboardOpen = false
                isSearchActive = false
                focusRequester.freeFocus()
                focusManager.clearFocus()
            }
        }
        // Adding or removing a listener on an observer that is no longer alive throws
        // IllegalStateException, hence both checks.
        if (viewTreeObserver.isAlive) {
            viewTreeObserver.addOnGlobalLayoutListener(listener)
        }

        // Removing the listener stops it from outliving the composition and writing to state
        // nobody reads.
        onDispose {
            if (viewTreeObserver.isAlive) {
                viewTreeObserver.removeOnGlobalLayoutListener(listener)
            }
        }
    }

    // The sort icon's selected state comes from the isSortApplied parameter, while the filter's
    // comes from labels. Both icons are enabled and clickable only when labels reports an asset
    // selected.
    SortFilterLayout(
        modifier = Modifier,
        sort = {
            SortFilterComponent(
                modifier = Modifier.testTag("Sort part"),
                isSelected = isSortApplied,
                isClickable = labels?.isAssetSelected == true,
                isEnabled = labels?.isAssetSelected == true,
                iconRes = R.drawable.sort_filter_sort,
                selectedIconRes = R.drawable.sort_filter_selected_sort,
                disabledIconRes = R.drawable.sort_filter_disabled_sort,
                onClick = {
                    onSortClick()
                }
            )
        },
        filter = {
            SortFilterComponent(
                modifier = Modifier.testTag("Filter part"),
                isSelected = labels?.isFilterApplied == true,
                isClickable = labels?.isAssetSelected == true,
                isEnabled = labels?.isAssetSelected == true,
                iconRes = R.drawable.sort_filter_filter,
                selectedIconRes = R.drawable.sort_filter_selected_filter,
                disabledIconRes = R.drawable.sort_filter_disabled_filter,
                onClick = {
                    onFilterClick()
                }
            )
        },

        search = {
            SearchComponent(
                modifier = Modifier.testTag("Search part"),
                isSearchActive = isSearchActive,
                searchTerm = text,
                isEnabled = labels?.isAssetSelected == true,
                focusRequester = focusRequester,
                onSearchQueryUpdated = {
                    text = it
                    onSearchQueryUpdated(text)
                },
                onSearchClick = {
                    onSearchQueryUpdated(text)
                    isSearchActive = false
                    focusManager.clearFocus()
                },
                onCloseClick = {
                    onCloseClick()
                    text = ""
                    isSearchActive = false
                    focusManager.clearFocus()
                },
                onScanClick = {
                    onScanPartClick()
                },
                searchIconRes = R.drawable.sort_filter_search,
                closeIconRes = R.drawable.sort_filter_close,
                closeIconAltRes = R.drawable.sort_filter_ocr,
                hintSearch = labels?.searchHint?.getText() ?: ""
            )
        },
        appliedSortFilterDetails = {
            Spacer(modifier = Modifier.padding(vertical = dimensionResource(id = R.dimen.details_spacing)))
            AnimatedVisibility(
                visible = labels?.isFilterApplied == true
            ) {
                // The filtered-by line depends only on isFilterApplied. The sorted-by line below
                // also needs an asset to be selected.
                Text(
                    text = labels?.labelFilteredBy?.getText() ?: "",
                    modifier = Modifier.testTag("Part filter applied"),
                    style = TextStyles.styleInfo,
                )
            }
            AnimatedVisibility(
                visible = labels?.isAssetSelected == true && isSortApplied
            ) {
                // Example: with isSortApplied true but isAssetSelected false, this line stays
                // hidden.
                Text(
                    text = labels?.labelSortedBy?.getText() ?: "",
                    modifier = Modifier.testTag("Part sort applied"),
                    style = TextStyles.styleInfo,
                )
            }
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = dimensionResource(id = R.dimen.vertical_spacing)),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Shown only when an asset is selected and a filter or sort is applied. Example:
                // asset selected, filter off, sort on gives true.
                AnimatedVisibility(
                    visible = labels?.isAssetSelected == true && (labels?.isFilterApplied == true || isSortApplied)
                ) {
                    // The label is uppercased, and a missing label gives an empty text.
                    Text(
                        text = labels?.labelClearAll?.getText()?.uppercase() ?: "",
                        modifier = Modifier
                            .testTag("Part clear sort and filter")
                            .clickable {
                                // Runs in this order: clear sort and filter, scroll the list to
                                // the top, notify the close callback, then reset the local text
                                // and search state and drop focus.
                                onClearAllClick()
                                scrollPartListToTop()
                                onCloseClick()
                                text = ""
                                isSearchActive = false
                                focusManager.clearFocus()
                            },
                        style = TextStyles.styleButton,
                    )
                }
                // The weighted spacer pushes the result count to the end even when clear-all is
                // hidden.
                Spacer(modifier = Modifier.weight(1f))
                // The result count is always present, and a missing label gives an empty text.
                Text(
                    text = labels?.labelResult?.getText() ?: "",
                    modifier = Modifier.testTag("Part result"),
                    style = TextStyles.styleInfo,
                )
            }
        },
        isSearchOpen = isSearchActive
    )
}

/**
 * The caller's modifier is reused on the padded column, the row, both animated wrappers and the
 * search box, so whatever it carries applies at each of those levels.
 */
@Composable
fun SortFilterLayout(
    modifier: Modifier = Modifier,
    sort: @Composable () -> Unit,
    filter: @Composable () -> Unit,
    search: @Composable () -> Unit,
    appliedSortFilterDetails: @Composable () -> Unit,
    isSearchOpen: Boolean = false
) {
    Column {
        Column(
            modifier = modifier.padding(
                horizontal = dimensionResource(id = R.dimen.horizontal_spacing),
                vertical = dimensionResource(id = R.dimen.vertical_spacing)
            )
        ) {
            // The row height is fixed to icon_size, which is the height the search field fills and
            // centres its text within.
            Row(
                modifier = modifier.height(dimensionResource(id = R.dimen.icon_size)),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Box {
                    // this@Row selects the RowScope overload of AnimatedVisibility, whose default
                    // enter and exit animations expand and shrink horizontally with a fade.
                    this@Row.AnimatedVisibility(
                        visible = !isSearchOpen,
                        modifier = modifier
                    ) {
                        sort()
                    }
                }
                Box {
                    this@Row.AnimatedVisibility(
                        visible = !isSearchOpen,
                        modifier = modifier
                    ) {
                        filter()
                    }
                }
                // Not weighted, so the search box is as wide as the search slot measures to.
                Box(modifier = modifier.wrapContentWidth()) {
                    search()
                }
            }
            // The details block sits under the icon row, inside the same horizontal and vertical
            // padding.
            appliedSortFilterDetails()
        }

        // Placed outside the padded column, so the divider spans the full width without the
        // horizontal inset.
        Divider(
            modifier = Modifier.fillMaxWidth(),
            color = ColorPalette.colorMist,
            thickness = dimensionResource(id = R.dimen.divider_thickness),
        )
    }
}
