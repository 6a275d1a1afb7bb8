/*
 * Renders a bottom sheet that lets the user pick one sort field and order for a parts list and
 * reports each pick immediately. SortPartBottomSheet reads the view model's sort state and hands
 * it to SortPartBottomSheetContent. The content function sizes the sheet from the screen height
 * and keeps a remembered snapshot map of the chosen field and order. It seeds that map from the
 * currently applied sort and places SortPartMainContent above the apply button.
 * SortPartMainContent draws the header with a clear action and one radio group per sort field;
 * every tap rewrites the shared map and passes it to the caller.
 */
package app.stockdetail

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.selection.selectable
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.LocalMinimumInteractiveComponentEnforcement
import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.theme.ColorPalette
import app.theme.TextStyles
import app.uicomponents.bottomsheet.BottomSheetContainer
import app.uicomponents.button.ElevatedButton
import app.uicomponents.text.buttonTextBlue
import app.uicomponents.text.titleText
import app.workorder.parts.PartsViewModel
import app.workorder.parts.SortField
import app.workorder.parts.SortOption
import app.workorder.parts.SortPartOption
import fiix.tech.core.AppStrings
import fiix.tech.core.DimenValues
import java.util.Locale

/**
 * Draws a divider and then a full-width button that is always enabled. Picks in the list are
 * already reported as they are tapped, so this button only calls onApplyClick.
 */
@Composable
fun SortPartApplyButton(onApplyClick: () -> Unit) {
    HorizontalDivider(color = ColorPalette.colorDivider)
    ElevatedButton(
        modifier =
            Modifier
                .testTag("Apply sort button")
                .fillMaxWidth()
                .padding(
                    horizontal = dimensionResource(DimenValues.paddingMedium),
                    vertical = dimensionResource(DimenValues.paddingMedium),
                ),
        onClick = { onApplyClick() },
        enabled = true,
        text = stringResource(AppStrings.applyButton),
    )
}

@Composable
fun SortPartBottomSheet(
    partsViewModel: PartsViewModel,
    scrollPartListToTop: () -> Unit,
    sortOptions: Map<SortField, SortOption>?,
    onSortPartApplyClick: (Map<SortField, SortOption>) -> Unit,
    onClearSortingClick: () -> Unit,
    onApplyClick: () -> Unit,
) {
    // remember keeps the first view model passed in, so a different instance supplied on a later
    // recomposition is ignored here.
    val viewModel by remember { mutableStateOf(partsViewModel) }
    // Collects the view model's sort state only while the lifecycle is at least STARTED,
    // recomposing the sheet whenever a new value arrives.
    val sortOptionsItemUiState by viewModel.sortOptions.collectAsStateWithLifecycle()

    SortPartBottomSheetContent(
        sortOptionsItemUiState = sortOptionsItemUiState,
        scrollPartListToTop = scrollPartListToTop,
        sortOptions = sortOptions,
        onSortPartApplyClick = onSortPartApplyClick,
        onClearSortingClick = onClearSortingClick,
        onApplyClick = onApplyClick,
    )
}

@Composable
fun SortPartBottomSheetContent(
    sortOptionsItemUiState: SortOptionsItemUiState,
    scrollPartListToTop: () -> Unit,
    sortOptions: Map<SortField, SortOption>?,
    onSortPartApplyClick: (Map<SortField, SortOption>) -> Unit,
    onClearSortingClick: () -> Unit,
    onApplyClick: () -> Unit,
) {
    // Both limits scale with the screen height. For example, 800dp gives a 400dp cap for the whole
    // sheet and 240dp for the value passed on to SortPartMainContent.
    val screenHeightDp = LocalConfiguration.current.screenHeightDp.toFloat()
    val maxSheetSize = 0.5f * screenHeightDp
    val minSheetSize = 0.3f * screenHeightDp
    // Because this map is remembered, it survives recomposition, and SortPartMainContent mutates
    // it directly. If sortOptions is null or empty, it keeps whatever was picked last.
    val selectedSortOption: SnapshotStateMap<SortField, SortOption> = remember { mutableStateMapOf() }

    // Pre-select the currently applied sort option, if any
    if (!sortOptions.isNullOrEmpty()) {
        // Only the first key in the map's iteration order is used. This block runs on every
        // recomposition, so it rewrites that entry each time.
        val firstSortField = sortOptions.keys.first()
        val firstSortOption = sortOptions[firstSortField]
        if (firstSortOption != null) {
            selectedSortOption[firstSortField] = firstSortOption
        }
    }

    // heightIn caps the sheet at half the screen. The nested scroll interop connection passes the
    // list's scrolling to an enclosing View-based scroll parent.
    BottomSheetContainer(
        Modifier
            .heightIn(max = maxSheetSize.dp)
            .nestedScroll(rememberNestedScrollInteropConnection()),
        {
            // The 30% value lands in the parameter named maxSheetSize and becomes the LazyColumn's
            // height cap.
            SortPartMainContent(
                minSheetSize,
                sortOptionsItemUiState,
                scrollPartListToTop,
                sortOptions,
                selectedSortOption,
                onSortPartApplyClick,
                onClearSortingClick,
            )
        },
    ) {
        // The trailing lambda places the apply button in the sheet container's second slot.
        SortPartApplyButton(onApplyClick)
    }
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun SortPartMainContent(
    maxSheetSize: Float,
    sortOptionsItemUiState: SortOptionsItemUiState,
    scrollPartListToTop: () -> Unit,
    sortOptions: Map<SortField, SortOption>?,
    selectedSortOption: SnapshotStateMap<SortField, SortOption>,
    onSortPartApplyClick: (Map<SortField, SortOption>) -> Unit,
    onClearSortingClick: () -> Unit,
) {
    // A single remembered interaction source is shared by every field group's inner clickable.
    val interactionSource = remember { MutableInteractionSource() }
    // This list is rebuilt on each composition with CODE first and NAME second, which fixes the
    // display order. Each entry's sortOrder supplies the radio options for that field.
    val sortFieldList: List<SortPartOption> =
        listOf(
            SortPartOption(
                sortedBy = SortField.CODE,
            ),
            SortPartOption(
                sortedBy = SortField.NAME,
            ),
        )
    Column {
        Row(
            modifier =
                Modifier
                    .padding(
                        top = dimensionResource(DimenValues.paddingMedium),
                        bottom = dimensionResource(DimenValues.paddingExtraSmall),
                        start = dimensionResource(DimenValues.paddingLarge),
                        end = dimensionResource(DimenValues.paddingLarge),
                    ).fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The header row spreads the title and the clear action to opposite ends.
            titleText(text = stringResource(AppStrings.sortBy), modifier = Modifier.testTag("Sort by title"))

            // Locale.ROOT keeps the uppercasing independent of the device language. The action is
            // enabled only while sortApplied is true. Clearing calls back and scrolls the list,
            // but it leaves selectedSortOption as it is.
            buttonTextBlue(
                text = stringResource(AppStrings.clearSort).uppercase(Locale.ROOT),
                enable = sortOptionsItemUiState.sortApplied,
                modifier = Modifier.testTag("Clear Sort title"),
                onClick = {
                    onClearSortingClick()
                    scrollPartListToTop()
                },
            )
        }

        // The list's height is capped by the value passed in, so it scrolls inside the sheet when
        // the options exceed it.
        LazyColumn(
            modifier =
                Modifier
                    .testTag("Sort radio button list")
                    .heightIn(max = maxSheetSize.dp),
        ) {
            // Items are addressed by index into sortFieldList, and that index also drives every
            // lookup inside the item.
            items(sortFieldList.size) { index: Int ->
                val sortedField = sortFieldList[index].sortedBy
                // The selectable modifier marks the group as selected when the map holds its
                // field, and its click does nothing. Selection changes only through the option
                // rows below.
                Column(
                    modifier =
                        Modifier
                            .fillMaxWidth()
                            .selectable(
                                selected = selectedSortOption.containsKey(sortFieldList[index].sortedBy),
                                onClick = {},
                            ).padding(
                                vertical = dimensionResource(DimenValues.paddingDefault),
                                horizontal = dimensionResource(DimenValues.paddingLarge),
                            ),
                ) {
                    Text(
                        text = sortedField.tag,
                        style = TextStyles.body.copy(color = ColorPalette.colorBlack),
                    )

                    // This clickable has no indication and an empty handler, so taps on the space
                    // between option rows do nothing and show no ripple.
                    Column(
                        modifier =
                            Modifier
                                .clickable(
                                    interactionSource = interactionSource,
                                    indication = null,
                                    onClick = {},
                                ).padding(top = dimensionResource(DimenValues.paddingExtraSmall)),
                    ) {
                        // One row per sort order of the field. optionIndex picks the same
                        // SortOption that the row displays.
                        sortFieldList[index].sortOrder.forEachIndexed { optionIndex: Int, option: SortOption ->
                            Row(
                                modifier =
                                    Modifier
                                        .clickable {
                                            // Clearing first keeps at most one entry in the map,
                                            // so choosing a CODE order drops any NAME order.
                                            selectedSortOption.clear()
                                            selectedSortOption[sortFieldList[index].sortedBy] =
                                                sortFieldList[index].sortOrder[optionIndex]

                                            // The live snapshot map itself is passed to the
                                            // callback, not a copy.
                                            onSortPartApplyClick(selectedSortOption)
                                            // This compares entries against the sort captured at
                                            // composition. Tapping the already applied NAME order
                                            // gives equal maps and no scroll, while switching to
                                            // CODE scrolls the list.
                                            if (sortOptions != selectedSortOption) {
                                                scrollPartListToTop()
                                            }
                                        }.fillMaxWidth()
                                        .padding(
                                            top = dimensionResource(DimenValues.paddingSmall),
                                            bottom = dimensionResource(DimenValues.paddingSmall),
                                        ),
                                verticalAlignment = Alignment.CenterVertically,
                            ) {
                                // Turning off minimum touch-target enforcement keeps the radio
                                // button at its natural size, next to its label.
                                CompositionLocalProvider(LocalMinimumInteractiveComponentEnforcement provides false) {
                                    // A button shows as selected only when a sort is applied and
                                    // the map holds this exact field and order. After a clear, no
                                    // button shows as selected even if the map still has an entry.
                                    RadioButton(
                                        selected =
                                            sortOptionsItemUiState.sortApplied &&
                                                selectedSortOption[sortFieldList[index].sortedBy] ==
                                                sortFieldList[index].sortOrder[optionIndex],
                                        onClick = {
                                            selectedSortOption.clear()
                                            selectedSortOption[sortFieldList[index].sortedBy] =
                                                sortFieldList[index].sortOrder[optionIndex]

                                            onSortPartApplyClick(selectedSortOption)
                                            if (sortOptions != selectedSortOption) {
                                                // The radio button repeats the row's click logic, so
                                                // tapping either one has the same effect.
                                                scrollPartListToTop()
                                            }
                                        },
                                        modifier = Modifier,
                                        colors =
                                            RadioButtonDefaults.colors(
                                                selectedColor = ColorPalette.colorPrimary,
                                                unselectedColor = ColorPalette.colorGrey,
                                            ),
                                    )
                                    Text(
                                        text = option.tag,
                                        modifier = Modifier.padding(start = dimensionResource(DimenValues.paddingMini)),
                                        style = TextStyles.body,
                                    )
                                }
                            }
                        }
                    }
                }
                // A divider follows every field group, including the last one.
                HorizontalDivider(color = ColorPalette.colorDivider)
            }
        }
    }
}
