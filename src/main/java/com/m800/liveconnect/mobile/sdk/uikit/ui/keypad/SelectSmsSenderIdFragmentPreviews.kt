/*
 * Renders SelectSmsSenderIdScreen in the IDE preview, with a device frame and background, using
 * seven sample entries and empty callbacks.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.keypad

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.m800.sdk.core.call.CinnoxCliImpl

@Preview(showBackground = true, showSystemUi = true)
@Composable
internal fun PreviewSelectSmsSenderIdScreen() {
    // Six entries repeat one ID and name, and both callbacks do nothing, so tapping in the preview
    // changes nothing.
    SelectSmsSenderIdScreen(
        vnNumbers = listOf(
            CinnoxCliImpl("VN-001", "Display Name 1"),
            CinnoxCliImpl("VN-002", "Display Name 2"),
            CinnoxCliImpl("VN-002", "Display Name 2"),
            CinnoxCliImpl("VN-002", "Display Name 2"),
            CinnoxCliImpl("VN-002", "Display Name 2"),
            CinnoxCliImpl("VN-002", "Display Name 2"),
            CinnoxCliImpl("VN-002", "Display Name 2"),
        ),
        onSenderIdSelected = { },
        onPersonalAndServiceNumbersSelected = { },
    )
}
