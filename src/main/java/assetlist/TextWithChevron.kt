/*
 * Renders a tappable row with a title, a chevron icon and a bottom divider, laid out with
 * ConstraintLayout. A shared focusedField string records which row's title is selected, and the
 * title takes a highlight style while this row counts as focused. Tapping the enabled inner box
 * sets that selection, runs onClickEvent after a short delay, and then clears the highlight, the
 * shared selection and keyboard focus.
 */
package assetlist

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.theme.ColorPalette
import app.theme.TextStyles
import app.ui.R

@Composable
fun TextWithChevron(
	modifier: Modifier,
	title: String,
	focusedField: MutableState<String>,
	isEnabled: Boolean = true,
	onClickEvent: () -> Unit,
	testTag: String? = null,
	isBold: Boolean = true,
) {
	ConstraintLayout(
		modifier = modifier
			.clickable {
				focusedField.value = title
			}
	) {

		val (container, titleText, chevronImg, divider) = createRefs()

		// remember has no key, so this value is read from focusedField only on first composition,
		// and later changes made by other rows do not update it.
		var isFocused by remember {
			mutableStateOf(focusedField.value == title)
		}
		val focusManager = LocalFocusManager.current
		val scope = rememberCoroutineScope()

		Box(Modifier
			.testTag("${testTag}Container")
			.constrainAs(container) {
				top.linkTo(parent.top)
				bottom.linkTo(parent.bottom)
				start.linkTo(parent.start)
				end.linkTo(parent.end)
				// The box is linked on all four edges and fills its constraints, so its click area
				// covers the whole row.
				width = Dimension.fillToConstraints
				height = Dimension.fillToConstraints
			}
			.clickable(enabled = isEnabled) {
				focusedField.value = title
				isFocused = (focusedField.value == title)

				// Keep the highlight briefly, run the action, then reset the focus state
				scope.launch {
					// Each tap highlights at 0 ms, runs the action at 200 ms and resets at 700 ms;
					// every tap launches its own coroutine with this schedule.
					delay(200)
					onClickEvent()
					delay(500)
					isFocused = false
					focusedField.value = ""
					// Passing true forces focus to clear.
					focusManager.clearFocus(true)
				}
			})

		Text(
			text = title,
			modifier = Modifier.constrainAs(titleText) {
				top.linkTo(parent.top, margin = 20.dp)
				start.linkTo(parent.start, margin = 20.dp)
				// The divider sits at the parent's bottom, so this 20 dp margin keeps the text
				// above it.
				bottom.linkTo(divider.bottom, margin = 20.dp)
				end.linkTo(chevronImg.start, margin = 20.dp)

				width = Dimension.fillToConstraints
			},
			style = if (isFocused) primaryTextStyle else if (isBold) TextStyles.bodyBold else TextStyles.body,
		)

		Image(
			painter = painterResource(R.drawable.ic_chevron),
			contentDescription = "",
			modifier = Modifier.constrainAs(chevronImg) {
				top.linkTo(parent.top)
				bottom.linkTo(parent.bottom)
				end.linkTo(parent.end, margin = 20.dp)
			},
		)

		Row(Modifier
			.constrainAs(divider) {
				bottom.linkTo(parent.bottom)
			}
		) {
			Divider(
				modifier = Modifier
					.background(ColorPalette.colorSand),
			)
		}
	}
}
