package cz.zallania.nfc

import android.nfc.tech.IsoDep
import android.nfc.tech.MifareClassic
import android.nfc.tech.MifareUltralight
import android.nfc.tech.Ndef
import android.nfc.tech.NfcA
import android.nfc.tech.NfcB
import android.nfc.tech.NfcF
import android.nfc.tech.NfcV

/**
 * Holds the status listeners of an NFC scanner, the tag technologies it dispatches and the hex form
 * of a tag id.
 */
open class NfcScannerBase {
    private val mStatusListeners = ArrayList<INfcScanner.StatusListener>()

    fun addStatusListener(listener: INfcScanner.StatusListener) {
        mStatusListeners.add(listener)
    }

    fun removeStatusListener(listener: INfcScanner.StatusListener) {
        mStatusListeners.remove(listener)
    }

    fun removeListeners() {
        mStatusListeners.clear()
    }

    fun onScannerStatus(status: String?) {
        for (l in ArrayList(mStatusListeners)) {
            l.onScannerStatus(status)
        }
    }

    /**
     * Each entry is one technology alone, so a tag of any of them is dispatched.
     */
    fun getTechList(): Array<Array<String>> = arrayOf(
        NfcA::class.java, NfcB::class.java, NfcF::class.java, NfcV::class.java, IsoDep::class.java,
        MifareClassic::class.java, MifareUltralight::class.java, Ndef::class.java
    ).map { arrayOf(it.name) }.toTypedArray()

    /**
     * Upper-case hex, two digits a byte: {0x04, 0xA1} gives "04A1"; null for no id.
     */
    fun byteArrayToHexString(bytes: ByteArray?): String? =
        bytes?.joinToString("") { String.format("%02X", it) }
}
