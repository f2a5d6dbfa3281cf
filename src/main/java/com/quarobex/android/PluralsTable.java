/*
 * Chooses which plural form of a text to show for a quantity. load reads a rule set for each
 * locale. selectRuleIndex tests the rules for forms 0 to 4 in order using matchesRule, and
 * pickPlural returns the string for the chosen form or a fallback. Form 5 is the catch-all form
 * and has no rule; it is chosen when no rule matches or the locale has no rules.
 */
package com.quarobex.android;

import android.util.SparseArray;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;

/**
 * This class maps quantities to plurals forms for given {@link QuarobexLocale}.
 */
public final class PluralsTable {

    /**
     * Per locale, five rule byte arrays indexed by form; forms without a rule are null.
     */
    public SparseArray<byte[][]> pluralRules = new SparseArray<>();
    public LLog log;

    public PluralsTable(LLog log) {
        this.log = log;
    }

    private int selectRuleIndex(short localeId, int quantity) {
        byte[][] rules = pluralRules.get(localeId);
        if (rules == null) {
            return 5; // other
        }

        // The lowest-numbered matching form wins.
        for (int i = 0; i < rules.length; i++) {
            if (rules[i] == null) continue;

            if (matchesRule(quantity, rules[i])) {
                return i;
            }
        }
        return 5; // other
    }

    /**
     * Big-endian 32-bit read; bytes 0, 0, 1, 4 give 260.
     */
    private int readInt(byte[] array, int index) {
        return (array[index] << 24) | ((array[index + 1] & 0xFF) << 16) | ((array[index + 2] & 0xFF) << 8) | (array[index + 3] & 0xFF);
    }

    private void putRules(int localeId, byte[][] rules) {
        pluralRules.put(localeId, rules);
    }

    private boolean matchesRule(int quantity, byte[] rules) {
        /*
         * Rule structure:
         *
         *  [u8] [# of OR groups]
         *  For each OR group:
         *    [u8] [# of SET sets]
         *    If this byte is 0, rule evaluates to true
         *    For each SET set:
         *      [u8] 1 for negation, 0 for positive matching
         *      [u32] Modulo
         *      [u8] # Range start, range end [u32]
         */

        quantity = Math.abs(quantity); // Always positive.

        int index = 0;
        if (rules.length == 0) {
            return false;
        }
        byte orGroups = rules[index++];
        if (orGroups == 0) {
            // rule defined as never fulfillable
            return false;
        }
        for (int i = 0; i < orGroups; i++) {
            if (index >= rules.length) {
                return false;
            }
            byte setSets = rules[index++];
            if (setSets == 0) {
                // empty OR, rule true
                return true;
            }
            // A set holds when the value falls in any of its ranges, inverted when negated. A
            // group holds only when all of its sets hold, and the rule holds when any group does.
            boolean hadFalse = false, hadTrue = false;
            for (int ii = 0; ii < setSets; ii++) {
                // Truncated rule data makes the whole rule fail rather than reading past the
                // array.
                if (index + 6 > rules.length) {
                    return false;
                }
                boolean negate = (rules[index++] == 1);
                int modulo = readInt(rules, index);
                index += 4;
                // Shortcut - if mod is 0, we can avoid computing it
                int value = modulo == 0 ? quantity : (quantity % modulo);
                byte ranges = rules[index++];
                boolean matches = false;
                for (int iii = 0; iii < ranges; iii++) {
                    if (index + 8 > rules.length) {
                        return false;
                    }
                    int rangeLeft = readInt(rules, index);
                    index += 4;
                    int rangeRight = readInt(rules, index);
                    index += 4;
                    if (value >= rangeLeft && value <= rangeRight) {
                        matches = true;
                        // no break
                    }
                }
                if (matches && !negate || negate && !matches) hadTrue = true;
                else hadFalse = true;
            }
            if (hadTrue && !hadFalse) return true;
        }

        return false;
    }

    public CharSequence pickPlural(CharSequence[] strings, short localeId, int quantity) {
        int index = selectRuleIndex(localeId, quantity);

        // check array size
        if (index >= strings.length) {
            return null;
        }

        CharSequence text = strings[index];
        if (text == null) {
            // fallback
            if (strings.length > 5) {
                // if the selected form is not present, fallback to other
                return strings[5];
            } else {
                // Or to any not-null value
                for (int i = strings.length - 1; i >= 0; i--) {
                    if (strings[i] != null) {
                        return strings[i];
                    }
                }
                return null;
            }
        }

        return text;
    }

    public void load(byte[] bytes) throws IOException {
        log.info("Loading plurals mapping table...");

        DataInputStream stream = new DataInputStream(new ByteArrayInputStream(bytes));
        try {
            // Records repeat until the data ends; an EOF, even mid-record, ends loading and keeps
            // the locales already stored.
            while (true) {
                short localeId = stream.readShort();
                byte count = stream.readByte();
                // Only five slots, because rules exist for forms 0 to 4 and form 5 is implied.
                byte[][] pluralRules = new byte[5][];
                for (int i = 0; i < count; i++) {
                    byte pluralIndex = stream.readByte();
                    short ruleLength = stream.readShort();
                    // Rule bytes are read before the index is validated, so a skipped entry still
                    // moves past its data.
                    byte[] ruleData = StreamUtils.readBytesUpTo(stream, ruleLength, false);
                    if (pluralIndex < 0 || pluralIndex >= pluralRules.length) {
                        continue; // invalid plural
                    }
                    pluralRules[pluralIndex] = ruleData;
                }
                // If a locale id appears twice, only its last rule set is kept.
                putRules(localeId, pluralRules);
            }
        } catch (EOFException eofException) {
            // end
        }
    }

}
