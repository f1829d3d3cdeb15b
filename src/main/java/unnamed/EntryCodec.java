/*
 * Converts list entries to and from JSON records and merges incoming records into the session's
 * local or remote list. recordToItem turns records into entries, and mergeItems combines them with
 * the existing items keyed by normalized name, keeping the newer timestamp on a clash. The merged
 * list, minus entries CryptoKeys excludes, is sorted with DescendingKeyComparator and replaces the
 * session list. The get...Records methods turn a session list back into records through
 * itemToRecord. Record field names come from the string table built in the static initializer.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class EntryCodec
{
	private static final String strings[];

	EntryCodec()
	{
	}

	/**
	 * Replaces the session's local list with the merge of the given records and its current items.
	 */
	public static void applyLocalList(com.JsonArray records)
	{
		AppContext c = AppContext.getInstance();
		EntryList localList = c.getSession().getLocalList();
		ArrayList<ListEntry> items = mergeRecords(records, localList.getItems());
		localList.setItems(items);
	}

	/**
	 * Same as applyLocalList, but for the session's remote list.
	 */
	public static void applyRemoteList(com.JsonArray records)
	{
		AppContext c = AppContext.getInstance();
		EntryList remoteList = c.getSession().getRemoteList();
		ArrayList<ListEntry> items = mergeRecords(records, remoteList.getItems());
		remoteList.setItems(items);
	}

	public static ArrayList<ListEntry> mergeItems(ArrayList<ListEntry> remote, ArrayList<ListEntry> local)
	{
		int i;
		String lookupKeys[] = ItemBase.getLookupKeys();
		// Local entries are indexed by normalized name, skipping entries whose name and
		// description are both null; a later entry with the same key overwrites an earlier one.
		Map<String, ListEntry> localByName = new HashMap<String, ListEntry>();
		for(Iterator<ListEntry> iterator = local.iterator(); iterator.hasNext();)
		{
			ListEntry entry = (ListEntry)iterator.next();
			if(entry.getName() != null || entry.getDescription() != null)
			{
				String key = ButtonFactory.normalize(entry.getName());
				localByName.put(key, entry);
			}
			if(lookupKeys == null)
				break;
		}

		Map<String, ListEntry> merged = new HashMap<String, ListEntry>();
		ArrayList<ListEntry> remaining = local;
		for(i = 0; i < remote.size(); i++)
		{
			if(lookupKeys == null)
			{
				remaining = remote;
				break;
			}
			ListEntry item = (ListEntry)remote.get(i);
			String key = ButtonFactory.normalize(item.getName());
			ListEntry existing = (ListEntry)localByName.get(key);
			// The local entry wins only when strictly newer: local 100 against remote 100 keeps
			// the remote entry.
			if(existing != null)
			{
				if(existing.getTimestamp() > item.getTimestamp())
					merged.put(key, existing);
				else
					merged.put(key, item);
			} else
			{
				merged.put(key, item);
			}
		}

		// Local entries whose key no remote entry claimed are added, so the result is the union
		// keyed by normalized name.
		for(Iterator<ListEntry> iterator1 = remaining.iterator(); iterator1.hasNext();)
		{
			ListEntry entry = (ListEntry)iterator1.next();
			String key = ButtonFactory.normalize(entry.getName());
			if(!merged.containsKey(key))
				merged.put(key, entry);
			if(lookupKeys == null)
				break;
		}

		ArrayList<ListEntry> result = new ArrayList<ListEntry>();
		for(Iterator<String> iterator2 = merged.keySet().iterator(); iterator2.hasNext();)
		{
			String key = (String)iterator2.next();
			ListEntry entry = (ListEntry)merged.get(key);
			if(lookupKeys == null)
				return result;
			// An excluded entry still holds its key during the merge, so if it beat a local entry
			// on timestamp, neither appears in the result.
			if(!CryptoKeys.isExcluded(entry))
				result.add(entry);
		}

		// HashMap iteration order is arbitrary, so this sort alone fixes the order of the result.
		Collections.sort(result, new DescendingKeyComparator());
		return result;
	}

	public static ArrayList<ListEntry> mergeRecords(com.JsonArray array, ArrayList<ListEntry> localItems)
	{
		int i;
		String lookupKeys[];
		lookupKeys = ItemBase.getLookupKeys();
		ArrayList<ListEntry> remote = new ArrayList<ListEntry>();
		// Each record is converted first; the returned list is the merged, filtered and sorted
		// one, not the raw records.
		for(i = 0; i < array.size(); i++)
		{
			ListEntry item = recordToItem(array.getObject(i));
			if(lookupKeys == null)
				return remote;
			remote.add(item);
		}

		remote = mergeItems(remote, localItems);
		return remote;
	}

	public static ListEntry recordToItem(com.JsonObject obj)
	{
		String lookupKeys[];
		lookupKeys = ItemBase.getLookupKeys();
		ListEntry item = new ListEntry();
		item.setDescription(obj.getText(strings[0]));
		long timestamp = obj.getLong(strings[7]);
		item.setTimestamp(timestamp);
		item.setTooltip(obj.getString(strings[10]));
		// When the name field is absent, two alternative keys are checked in turn, and a name is
		// read from a field that goes with whichever is present.
		String name = obj.getString(strings[11]);
		if(name == null)
		{
			if(obj.containsKey(strings[9]))
			{
				name = obj.getString(strings[6]);
				if(lookupKeys != null)
				{
					item.setName(name);
					return item;
				}
			}
			// With neither alternative key present, the entry keeps a null name.
			if(obj.containsKey(strings[3]))
				name = obj.getString(strings[1]);
		}
		item.setName(name);
		return item;
	}

	/**
	 * Depth is stored as an Integer and the timestamp as a Long; the description is not written.
	 */
	public static com.JsonObject itemToRecord(ListEntry entry)
	{
		com.JsonObject record = new com.JsonObject();
		record.put(strings[4], entry.getTooltip());
		record.put(strings[8], entry.getName());
		record.put(strings[2], Integer.valueOf(entry.getDepth()));
		record.put(strings[5], Long.valueOf(entry.getTimestamp()));
		return record;
	}

	/**
	 * Builds one record per item of the session's local list, in list order.
	 */
	public static com.JsonArray getLocalRecords()
	{
		com.JsonArray records = new com.JsonArray();
		String lookupKeys[] = ItemBase.getLookupKeys();
		for(Iterator<ListEntry> iterator = AppContext.getInstance().getSession().getLocalList().getItems().iterator(); iterator.hasNext();)
		{
			ListEntry item = (ListEntry)iterator.next();
			com.JsonObject obj = itemToRecord(item);
			if(lookupKeys == null)
				break;
			records.add(obj);
		}

		return records;
	}

	/**
	 * Same as getLocalRecords, but for the session's remote list.
	 */
	public static com.JsonArray getRemoteRecords()
	{
		String lookupKeys[] = ItemBase.getLookupKeys();
		com.JsonArray records = new com.JsonArray();
		for(Iterator<ListEntry> iterator = AppContext.getInstance().getSession().getRemoteList().getItems().iterator(); iterator.hasNext();)
		{
			ListEntry item = (ListEntry)iterator.next();
			com.JsonObject obj = itemToRecord(item);
			if(lookupKeys == null)
				break;
			records.add(obj);
		}

		return records;
	}

	static 
	{
		// decodes the string table from two parts, each a run of length-prefixed chunks
		String decoded[] = new String[12];
		int count = 0;
		String data[] = { "", "" };
		int firstLength[] = { 5, 4 };
		int keys[] = { 125, 27 };
		int mask[] = { 75, 102, 100, 4, 50, 29, 16 };
		for(int part = 0; part < data.length; part++)
		{
			String s = data[part];
			int length = firstLength[part];
			int pos = -1;
			while(true)
			{
				pos++;
				// The first chunk of each part uses the length from firstLength, and later chunks
				// start just past the length character before them.
				char chunk[] = s.substring(pos, pos + length).toCharArray();
				for(int j = 0; j < chunk.length; j++)
					chunk[j] ^= keys[part] ^ mask[j % 7];
				decoded[count++] = new String(chunk).intern();
				pos += length;
				if(pos >= s.length())
					break;
				length = s.charAt(pos);
			}
		}
		strings = decoded;
	}
}
