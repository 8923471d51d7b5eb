package com.sytavan.holybible;

/**
 * Reports which slots of the implementing shelf hold a Bible: bit n is set for slot n.
 */
public interface BibleShelfSlots {
    String TAG = "holybible_slots";

    int holybible$bibleSlots();
}
