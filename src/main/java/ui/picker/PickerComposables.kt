package ui.picker

import K.d0_2
import L.a_2
import M.d_2
import M.g_2
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import m0.q0_2

object PickerComposables {
    /**
     * Both lambdas pass the same 24.dp modifier and colour value; they differ only in the first
     * argument.
     */
    val lambda1: @Composable () -> Unit = {
        d0_2.b(
            g_2.a(a_2.a.a()),
            "",
            androidx.compose.foundation.layout.q_2.m(Modifier, 24.dp),
            q0_2.d(4285361517)
        )
    }
    val lambda2: @Composable () -> Unit = {
        d0_2.b(
            d_2.a(a_2.a.a()),
            "",
            androidx.compose.foundation.layout.q_2.m(Modifier, 24.dp),
            q0_2.d(4285361517)
        )
    }
}
