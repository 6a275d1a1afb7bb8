package fiix.featureflag.core;

/**
 * A flag with a key, a fallback value and an optional parent flag.
 */
public interface Feature {

    String getKey();

    boolean getDefaultValue();

    Feature getDependsOn();

}
