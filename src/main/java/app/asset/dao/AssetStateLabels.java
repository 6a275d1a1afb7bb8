/*
 * Holds four public string fields, set one by one after the no-argument constructor.
 */
package app.asset.dao;

public class AssetStateLabels {
    public String label;
    public String modifiedCode;
    public String draftCode;
    public String deletedCode;

    public AssetStateLabels() {

    }
}
