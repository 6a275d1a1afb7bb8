/*
 * Declares batch lookup and batch insert of stored custom values by key.
 */
package app.customization;

import fiix.storage.customizations.CustomValue;

import java.util.List;

public interface CustomValueDao {

    List<CustomValue> findByKeys(List<String> keys);

    void insert(List<CustomValue> customValues);

}
