/*
 * Adds to Comparison a table from label strings to lists of values, so one label can stand for a
 * group of values under a single tag. The setters replace a label's list, while the add and merge
 * methods append to it. Key listings come back sorted case-insensitively unless another comparator
 * is given.
 */
package rs.zendenix.icmynet.model.filter.operation.comparison;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

public abstract class MappedComparison<T> extends Comparison {
    protected final HashMap<String, List<T>> mappings = new HashMap<>();
    protected final static Comparator<String> DEFAULT_COMPARATOR = new Comparator<String>() {
        @Override
        public int compare(String o1, String o2) {
            // Case is ignored: "tcp" and "TCP" compare equal, so keys "udp", "TCP", "IGMP" sort as
            // IGMP, TCP, udp.
            return o1.compareToIgnoreCase(o2);
        }
    };

    public MappedComparison(String TAG) {
        super(TAG);
    }


    public void setValueMappings(String key, T... values)
    {
        // Copies the varargs into a new ArrayList, so later add and merge calls can grow the
        // stored list.
        mappings.put(key, new ArrayList<T>(Arrays.asList(values)));
    }

    public void setValueMappings(String key, ArrayList<T> values)
    {
        // Stores the caller's list itself, not a copy, so changes made through either reference
        // are seen by both, including later addValueMappings calls.
        mappings.put(key, values);
    }

    public List<T> getValueMappingFor(String key)
    {
        // Returns the stored list itself, or null for an unknown key.
        return mappings.get(key);
    }

    public void addValueMappings(String key, T... values)
    {
        addValueMappings(key, Arrays.asList(values));
    }

    public void addValueMappings(String key, List<T> values)
    {
        List<T> current_values = mappings.get(key);
        if(current_values == null)
        {
            current_values = new ArrayList<T>();
            mappings.put(key, current_values);
        }
        // Duplicates are kept: adding 80 to a list that already holds 80 gives [80, 80].
        current_values.addAll(values);
    }

    public void mergeValueMappingsWith(HashMap<String, T> new_mappings)
    {
        for(String key:new_mappings.keySet())
        {
            List<T> values = mappings.get(key);
            if(values == null)
            {
                values = new ArrayList<T>();
                mappings.put(key, values);
            }

            // Appends the single value for each key instead of replacing that key's existing list.
            values.add(new_mappings.get(key));
        }
    }

    public void mergeValueMappingsListWith(HashMap<String, List<T>> new_mappings)
    {
        for(String key:new_mappings.keySet())
        {
            List<T> values = mappings.get(key);
            if(values == null)
            {
                values = new ArrayList<T>();
                mappings.put(key, values);
            }

            values.addAll(new_mappings.get(key));
        }
    }

    public List<String> getValueMappingKeys(Comparator<String> comparator)
    {
        Set<String> keyset = mappings.keySet();
        // Arrays.asList gives a fixed-size snapshot of the keys. Sorting it works, but adding to
        // it throws UnsupportedOperationException.
        List<String> keys = Arrays.asList(keyset.toArray(new String[keyset.size()]));

        // A null comparator leaves the keys in the HashMap's unspecified order.
        if(comparator != null)
            Collections.sort(keys, comparator);

        return keys;
    }

    public List<String> getValueMappingKeys()
    {
        return getValueMappingKeys(DEFAULT_COMPARATOR);
    }
}
