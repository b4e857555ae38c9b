/*
 * Provider that reads the wrapped ResultSource's current value on each getResult call instead of
 * keeping a copy.
 */
package unnamed;

public final class SourceProvider extends ProviderBase {
    public final ResultSource source;

    public SourceProvider(ResultSource resultSource) {
        this.source = resultSource;
    }

    @Override // unnamed.ProviderBase
    public final ResultValue getResult() {
        return this.source.current();
    }
}
