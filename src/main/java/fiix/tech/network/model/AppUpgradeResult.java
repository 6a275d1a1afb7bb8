package fiix.tech.network.model;

import com.squareup.moshi.JsonClass;

/**
 * Answer of the upgrade check: code names an AppUpgradeStatus constant.
 */
@JsonClass(generateAdapter = true)
public class AppUpgradeResult {

    private String code;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
