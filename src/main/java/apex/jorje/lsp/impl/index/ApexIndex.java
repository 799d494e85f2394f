package apex.jorje.lsp.impl.index;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableSortedMap;

import java.util.List;
import java.util.Map;

/**
 * The workspace's SObject types and their fields, the names sorted and the fields in the order
 * they are defined.
 */
public class ApexIndex {
    private final ImmutableSortedMap<String, List<String>> sobjectFields;

    public ApexIndex(Map<String, List<String>> sobjectFields) {
        this.sobjectFields = ImmutableSortedMap.copyOf(sobjectFields);
    }

    public List<String> getSObjectTypeNames() {
        return sobjectFields.keySet().asList();
    }

    public List<String> getSObjectFieldNames(String sobjectName) {
        return sobjectFields.getOrDefault(sobjectName, ImmutableList.of());
    }
}
