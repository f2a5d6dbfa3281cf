/*
 * Ties an activity to the NFC adapter: enable registers foreground dispatch and reports the
 * adapter state, pause unregisters it, and extractTag reads a tag id from a delivered intent.
 * Android allows foreground dispatch only while the activity is in front, so enable pairs with the
 * activity's resume and pause with its pause.
 */
package cz.zallania.nfc

import android.app.Activity
import android.app.PendingIntent
import android.content.Intent
import android.content.IntentFilter
import android.nfc.NfcAdapter

class NfcScanner : NfcScannerBase() {

    fun enable(activity: Activity) {
        // SINGLE_TOP sends tag intents to the running activity instead of starting a new instance.
        val pendingIntent =
            PendingIntent.getActivity(
                activity,
                0,
                Intent(activity, activity.javaClass)
                    .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP),
                0)

        val filter = IntentFilter()
        filter.addAction(NfcAdapter.ACTION_TAG_DISCOVERED)
        filter.addAction(NfcAdapter.ACTION_NDEF_DISCOVERED)
        filter.addAction(NfcAdapter.ACTION_TECH_DISCOVERED)

        val nfcAdapter = NfcAdapter.getDefaultAdapter(activity)
        nfcAdapter?.enableForegroundDispatch(activity, pendingIntent,
                arrayOf(filter), getTechList())

        // When an adapter exists, dispatch is registered even if NFC is currently switched off.
        when {
            nfcAdapter == null ->
                onScannerStatus("This device doesn't support NFC.")
            !nfcAdapter.isEnabled ->
                onScannerStatus("NFC is disabled.")
            else ->
                onScannerStatus("NFC is enabled.")
        }
    }

    fun pause(activity: Activity) {
        NfcAdapter.getDefaultAdapter(activity)?.disableForegroundDispatch(activity)
    }

    fun extractTag(intent: Intent): String? {
        // Only TAG_DISCOVERED yields an id; NDEF and TECH intents return null.
        return if (NfcAdapter.ACTION_TAG_DISCOVERED == intent.action) {
            val tag = intent.getByteArrayExtra(NfcAdapter.EXTRA_ID)
            byteArrayToHexString(tag)
        } else null
    }
}
