// Stand-in for Google's UMP consent SDK: the providers a consent form depends on.
package providers;

public final class FormDependencies {
    public final Object[] providers;

    public FormDependencies(Object... providers) {
        this.providers = providers;
    }
}
