package com.m800.liveconnect.mobile.sdk.uikit.ui.keypad

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.ui.feedback.theme.FeedbackTheme
import com.m800.liveconnect.mobile.sdk.uikit.ui.feedback.theme.body1
import com.m800.liveconnect.mobile.sdk.uikit.ui.feedback.theme.body2
import com.m800.liveconnect.mobile.sdk.uikit.ui.feedback.theme.subtitle2
import com.m800.sdk.core.call.CinnoxCli

/**
 * The preview data covers a named entry, an entry with no displayName and a repeated number, to
 * show the fallback label and duplicate rows.
 */
@Preview(showBackground = true)
@Composable
fun SelectSmsSenderIdPreview() {
    FeedbackTheme {
        SelectSmsSenderIdScreen(
            onSenderIdSelected = {},
            onPersonalAndServiceNumbersSelected = {},
            vnNumbers = listOf(
                CinnoxCli(
                    number = "+10000000001",
                    displayName = "Contact name hhhhhh"
                ),
                CinnoxCli(
                    number = "+10000000002"
                ),
                CinnoxCli(
                    number = "+10000000002",
                    displayName = "Contact name 2"
                )
            )
        )
    }
}

/**
 * Shows the virtual number sender IDs first, then a section title, then the personal and service
 * numbers entry, all in one scrolling list.
 */
@Composable
fun SelectSmsSenderIdScreen(
    vnNumbers: List<CinnoxCli>,
    onSenderIdSelected: (CinnoxCli) -> Unit,
    onPersonalAndServiceNumbersSelected: () -> Unit
) {
    val titleBgColor = colorResource(id = R.color.background_light)
    Column(modifier = Modifier.fillMaxSize()) {
        // The LazyColumn takes weight(1f) so it fills the height left in the Column; each section
        // is a single item, so the sender list inside the first item is laid out in full rather
        // than lazily.
        LazyColumn(
            modifier = Modifier
                .weight(1f)
        ) {
            item {
                VnSenderIdList(
                    senderIds = vnNumbers,
                    onSenderIdSelected = onSenderIdSelected
                )
            }
            item {
                SectionTitle(titleBgColor)
            }
            item {
                PersonalAndServiceNumbers(onPersonalAndServiceNumbersSelected = onPersonalAndServiceNumbersSelected)
            }
        }
    }
}

/**
 * An empty senderIds list still draws the title with no rows under it.
 */
@Composable
fun SenderIdBlock(
    title: String,
    senderIds: List<CinnoxCli>,
    onSenderIdSelected: (cli: CinnoxCli) -> Unit
) {
    val backgroundColor = colorResource(id = R.color.background_light)
    // Grey for the secondary number text so it reads below the black primary label.
    val numberColor = Color(0xFFB0B0B0)
    Column {
        Text(
            text = title, modifier = Modifier
                .fillMaxWidth()
                .background(backgroundColor)
                .padding(horizontal = 16.dp, vertical = 8.dp),
            color = Color.Black,
            style = subtitle2()
        )
        // One clickable row and divider per entry; duplicate numbers give separate rows, and each
        // click hands back that row's own CinnoxCli instance.
        senderIds.forEach { cli ->
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { onSenderIdSelected(cli) }
                    .padding(horizontal = 20.dp, vertical = 12.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // With no displayName the number is shown here and again in the grey column, so a
                // row for "+10000000002" alone shows the number twice.
                Text(
                    cli.displayName ?: cli.number,
                    modifier = Modifier.weight(1f),
                    color = Color.Black,
                    style = body1()
                )
                Text(
                    text = cli.number,
                    modifier = Modifier.padding(start = 16.dp),
                    color = numberColor,
                    style = body2()
                )
            }
            Divider(
                modifier = Modifier.padding(start = 16.dp, end = 16.dp)
            )
        }
    }
}
