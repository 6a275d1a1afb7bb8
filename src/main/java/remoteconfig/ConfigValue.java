/*
 * Read access to one config value as long, double, string or boolean, plus its source.
 */
package remoteconfig;

public interface ConfigValue {
   long getLong();

   double getDouble();

   String getString();

   boolean getBoolean();

   int getSource();
}
