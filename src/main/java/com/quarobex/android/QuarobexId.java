package com.quarobex.android;

import android.net.Uri;

/**
 * Entity class representing unique identifier of the single string in one of the Quarobex projects.
 */
public final class QuarobexId {

    /**
     * The fields are public and mutable. Changing one while the id is used as a hash key breaks
     * lookups, because equals and hashCode read these fields.
     */
    public short langId;
    public String projectId;
    public long phraseId;
    public boolean hidden;

    public QuarobexId(short langId, String projectId, long phraseId, boolean hidden) {
        this.langId = langId;
        this.projectId = projectId;
        this.phraseId = phraseId;
        this.hidden = hidden;
    }

    /**
     * All four fields take part, so the same phrase with a different hidden flag is a different
     * id.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        QuarobexId that = (QuarobexId) o;

        if (langId != that.langId) return false;
        if (phraseId != that.phraseId) return false;
        if (hidden != that.hidden) return false;
        return projectId != null ? projectId.equals(that.projectId) : that.projectId == null;

    }

    /**
     * Provides the language identifier of the phrase.
     * @return Quarobex locale identifier.
     */
    public short getLangId() {
        return langId;
    }

    /**
     * Get the Phrase ID for the item.
     * @return Phrase identifier.
     */
    public long getPhraseId() {
        return phraseId;
    }

    /**
     * Provides the {@link Uri} of an online resource of the phrase.
     * @return Phrase {@link Uri} of online resource.
     */
    public final Uri getPhraseUrl() {
        // projectId must be non-null here, because String.replace throws on a null replacement.
        // langId and phraseId are written in decimal.
        return Uri.parse(QuarobexConstants.PHRASE_URL_TEMPLATE.replace("{projectId}", projectId).replace("{langId}", String.valueOf(langId)).replace("{phraseId}", String.valueOf(phraseId)));
    }

    @Override
    public int hashCode() {
        // Uses the same fields as equals. phraseId is folded by xor of its halves, as
        // Long.hashCode does: 2^32 + 1 gives 1 ^ 1 = 0.
        int result = langId;
        result = 31 * result + (projectId != null ? projectId.hashCode() : 0);
        result = 31 * result + (int) (phraseId ^ (phraseId >>> 32));
        result = 31 * result + (hidden ? 1 : 0);
        return result;
    }

    /**
     * Returns true if the phrase is marked as hidden.
     * @return true if the phrase is marked as hidden.
     */
    public final boolean isHidden() {
        return hidden;
    }

    @Override
    public String toString() {
        return "QuarobexId{" +
                "langId=" + langId +
                ", projectId='" + projectId + '\'' +
                ", phraseId=" + phraseId +
                ", hidden=" + hidden +
                '}';
    }
}
