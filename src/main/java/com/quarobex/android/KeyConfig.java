package com.quarobex.android;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class KeyConfig {

    public final String getReadKey() {
        return readKey;
    }

    /**
     * A blank request always matches; a space-separated one needs every token present, e.g. with
     * [b:release, flavor], "flavor b:release" matches and "b:release b:debug" does not.
     */
    public final boolean matchesTags(String text) {
        if (text.trim().isEmpty()) {
            // If empty tag is requested.
            return true;
        }

        if (text.contains(" ")) {
            // We have multiple tags required as space separated list.
            String[] splitTags = text.split(" ");
            for (String splitTag : splitTags) {
                if (!tags.contains(splitTag)) {
                    return false;
                }
            }
            return true;
        }

        return tags.contains(text);
    }

    public final void setTags(String text) {
        // Double spaces are collapsed once before splitting.
        tags = Arrays.asList(text.replace("  ", " ").split(" "));
        tagsSet = true;
    }

    public final boolean isTagsSet() {
        return tagsSet;
    }

    public final void setReadKey(String readKey) {
        this.readKey = readKey;
        readKeySet = true;
    }

    public final boolean isReadKeySet() {
        return readKeySet;
    }

    public String readKey = "";
    public boolean readKeySet = false;
    public boolean tagsSet = false;

    public List<String> tags = new ArrayList<>();
}
