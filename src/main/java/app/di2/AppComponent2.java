package app.di2;

/**
 * The work-order component under the name its screens build it by: AppComponent2.builder()
 * .appComponent(...).build() gives the same component as DaggerWorkOrderComponent.builder().
 */
public final class AppComponent2 {
    private AppComponent2() {
    }

    public static DaggerWorkOrderComponent.Builder builder() {
        return DaggerWorkOrderComponent.builder();
    }
}
