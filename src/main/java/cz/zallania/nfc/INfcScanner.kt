/*
 * Declares the callback through which an NFC scanner reports status text.
 */
package cz.zallania.nfc

interface INfcScanner {

    interface StatusListener {
        fun onScannerStatus(status: String?)
    }
}
