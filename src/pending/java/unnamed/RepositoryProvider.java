/*
 * Extends BaseProvider with a single accessor returning a Repository.
 */
package unnamed;

public interface RepositoryProvider extends BaseProvider {
    Repository getRepository();
}
