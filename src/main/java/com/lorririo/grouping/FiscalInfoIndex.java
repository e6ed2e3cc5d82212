/*
 * Groups Tlv entries into lists keyed by the int each one returns from getValue, so all entries
 * sharing a value can be fetched together. The constructor and add both append to the list for a
 * key, which keeps arrival order within that key. getEntries and getAllEntries return newly built
 * Tlv copies, while getSingleEntry returns the stored object itself. A null constructor list
 * leaves the map null; every reader treats that as empty, and add creates the map on first use.
 */
package com.lorririo.grouping;

import java.util.ArrayList;
import java.util.HashMap;

public class FiscalInfoIndex {
    /**
     * Null until the constructor gets a non-null list or add is first called; each list stored
     * here holds at least one entry.
     */
    private HashMap<Integer, ArrayList<Tlv>> entriesByFiscalInfo;

    public FiscalInfoIndex(ArrayList<Tlv> entries) {
        if (entries != null) {
            // Sized to the entry count, which is an upper bound on the number of distinct keys.
            this.entriesByFiscalInfo = new HashMap<>(entries.size());
            for (int count = 0; count < entries.size(); count++) {
                Tlv currentEntry = entries.get(count);
                int fiscalInfo = currentEntry.getValue();

                // A repeated value appends to the existing list, e.g. values 5, 7, 5 give {5: [e0,
                // e2], 7: [e1]}.
                if (this.entriesByFiscalInfo.containsKey(fiscalInfo)) {
                    this.entriesByFiscalInfo.get(fiscalInfo).add(currentEntry);
                } else {
                    ArrayList<Tlv> newList = new ArrayList<>();
                    newList.add(currentEntry);
                    this.entriesByFiscalInfo.put(fiscalInfo, newList);
                }
            }
        }
    }

    // Returns copies of the entries stored under the given tag.
    public ArrayList<Tlv> getEntries(int fiscalInfo) {
        if (this.entriesByFiscalInfo == null || !this.entriesByFiscalInfo.containsKey(fiscalInfo))
            return null;

        ArrayList<Tlv> matchingEntries = this.entriesByFiscalInfo.get(fiscalInfo);
        if (matchingEntries == null)
            return null;

        ArrayList<Tlv> copiedEntries = new ArrayList<>(matchingEntries.size());
        for (Tlv entry : matchingEntries) {
            copiedEntries.add(new Tlv(entry));
        }
        return copiedEntries;
    }

    // Returns the only entry stored under the given tag; throws if there is more than one.
    public Tlv getSingleEntry(int fiscalInfo) throws Exception {
        if (this.entriesByFiscalInfo == null || !this.entriesByFiscalInfo.containsKey(fiscalInfo))
            return null;

        ArrayList<Tlv> matchingEntries = this.entriesByFiscalInfo.get(fiscalInfo);
        if (matchingEntries == null)
            return null;

        // Stored lists are never empty, so this throws only when the key holds two or more
        // entries.
        if (matchingEntries.size() != 1)
            throw new Exception();

        // Unlike getEntries, this is the stored instance, so changes made to it are seen by later
        // reads.
        return matchingEntries.get(0);
    }

    public ArrayList<Tlv> getAllEntries() {
        if (this.entriesByFiscalInfo == null)
            return null;

        ArrayList<Tlv> allEntries = new ArrayList<>();
        // Groups come out in HashMap iteration order, not insertion order, though order within
        // each group is kept.
        for (Integer fiscalInfo : this.entriesByFiscalInfo.keySet()) {
            ArrayList<Tlv> entriesForFiscalInfo = getEntries(fiscalInfo);
            if (entriesForFiscalInfo != null)
                allEntries.addAll(entriesForFiscalInfo);
        }
        return allEntries;
    }

    public boolean isEmpty() {
        return this.entriesByFiscalInfo == null || this.entriesByFiscalInfo.isEmpty();
    }

    public void add(Tlv item) {
        if (this.entriesByFiscalInfo == null)
            this.entriesByFiscalInfo = new HashMap<>();

        // Same grouping as the constructor, creating the list the first time a key is seen.
        this.entriesByFiscalInfo.computeIfAbsent(item.getValue(), ignore -> new ArrayList<>()).add(item);
    }
}
