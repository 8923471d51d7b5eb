package com.sytavan.holybible;

/**
 * Reports how many Bible slots the implementing object holds.
 */
public interface BibleShelfSlots {
    String TAG = "holybible_slots";

    int holybible$bibleSlots();
}
