/*
 * Wraps a cursor so that each alphabet section present in the indexed column gets a disabled
 * header row above its first entry. The constructor builds three lookups from an AlphabetIndexer:
 * the present section keys in alphabet order, each key's ordinal among them, and each header's
 * list position. getItem and getView turn a list position into a cursor position by subtracting
 * the headers above it. The cursor must already be sorted on the indexed column.
 */
package com.jalderen.myazan.prefs;

import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AlphabetIndexer;
import android.widget.SectionIndexer;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

import com.jalderen.myazan.ViewIds;
import com.jalderen.myazan.Layouts;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

public final class AlphabetIndexedCursorAdapter extends SimpleCursorAdapter
  implements
  SectionIndexer {
 private Map<Integer, Integer> sectionPositions;
 private Map<Integer, Integer> sectionIndices;
 private int[] sectionKeys;
 private AlphabetIndexer indexer;
 final AlphabetIndexedListActivity activity;

 public AlphabetIndexedCursorAdapter(AlphabetIndexedListActivity activity, Context context, Cursor cursor, String[] from,
   int[] to) {
  super(context, android.R.layout.simple_list_item_1, cursor, from, to);
  this.activity = activity;
  indexer = new AlphabetIndexer(cursor, cursor.getColumnIndexOrThrow(from[0]),
    "ABCDEFGHIJKLMNOPQRSTUVWXYZ");
  sectionPositions = new TreeMap<Integer, Integer>();
  sectionIndices = new HashMap<Integer, Integer>();
  // Walking backwards leaves each section mapped to its lowest cursor row, and the TreeMap keeps
  // the keys in alphabet order for the ordinals assigned next.
  int i = super.getCount() - 1;
  while (i >= 0) {
   sectionPositions.put(indexer.getSectionForPosition(i), i);
   i--;
  }
  sectionKeys = new int[sectionPositions.keySet().size()];
  int j = 0;
  for (Iterator<Integer> iter = sectionPositions.keySet().iterator(); iter.hasNext();) {
   Integer key = iter.next();
   sectionIndices.put(key, j);
   sectionKeys[j] = key.intValue();
   j++;
  }

  // Each earlier section adds one header, so a section's header sits at its first row plus its
  // ordinal: rows Algeria, Angola, Benin give A at 0 and B at 2+1=3, listed as A, Algeria, Angola,
  // B, Benin.
  for (Iterator<Integer> iter = sectionPositions.keySet().iterator(); iter.hasNext();) {
   Integer key = iter.next();
   int position = sectionPositions.get(key);
   sectionPositions.put(key, position
     + sectionIndices.get(key));
  }
 }

 public final int getCount() {
  // Return the count of the section headers (A, B, C, etc.) + all items (with
  // total of 1 per section)
  // If super.getCount() is zero we have to return zero as well
  int count = super.getCount();
  return count == 0 ? 0 : count + sectionKeys.length;
 }

 public final Object getItem(int position) {
  // A row's cursor position is its list position minus the headers up to and including its own:
  // Benin at list 4, section ordinal 1, gives 4-1-1=2; header positions return null.
  return getItemViewType(position) == 0 ? super
    .getItem(position
      - sectionIndices.get(
	getSectionForPosition(position)) - 1) : null;
 }

 public final int getPositionForSection(int section) {
  if (!sectionIndices.containsKey(section)) {
   int index = 0;
   int size = sectionKeys.length;
   // A section with no rows resolves to the header of the next present section, or to getCount()
   // when none follows.
   while ((index < size) && (section > sectionKeys[index])) {
    index++;
   }
   return index == size ? getCount() : indexer
     .getPositionForSection(sectionKeys[index])
     + sectionIndices.get(sectionKeys[index]);
  }
  return indexer.getPositionForSection(section)
    + sectionIndices.get(section);
 }

 public final int getSectionForPosition(int position) {
  int size = sectionKeys.length;
  int index = 0;
  // Counts the headers at or before the position and returns the last one's key, which is an
  // alphabet index rather than an ordinal; position 4 passes headers 0 and 3 and yields B.
  while ((index < size)
    && (position >= sectionPositions.get(sectionKeys[index]))) {
   index++;
  }
  return sectionKeys[index - 1];
 }

 public final Object[] getSections() {
  return indexer.getSections();
 }

 public final int getItemViewType(int position) {
  // A position is a header exactly when it equals the header position of its own section.
  return position == getPositionForSection(getSectionForPosition(position)) ? 1
    : 0;
 }

 public final int getViewTypeCount() {
  return 2;
 }

 public final View getView(int position, View convertView, ViewGroup parent) {
  if (getItemViewType(position) == 1) {
   // Check if an existing view is being reused, otherwise inflate the view
   if (convertView == null) {
    convertView = activity.getLayoutInflater().inflate(
      Layouts.gd_separator_item_view, parent, false);
   }
   // Set the separator text
   ((TextView) convertView.findViewById(ViewIds.gd_separator_text))
   .setText((String) getSections()[getSectionForPosition(position)]);
  } else {
   convertView = super
     .getView(
       position
       - sectionIndices
	 .get(getSectionForPosition(position))
	 - 1, convertView, parent);
  }
  return convertView;
 }

 public final boolean areAllItemsEnabled() {
  return false;
 }

 public final boolean isEnabled(int position) {
  return getItemViewType(position) != 1;
 }
}
