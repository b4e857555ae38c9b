/*
 * Wraps the prompt DAO that the view models read and write through.
 */
package unnamed;

/**
 * The system prompts' store as the view models hold it: the prompt DAO of the app's database.
 */
public final class PromptRepository {
    public final PromptDao dao;

    public PromptRepository(PromptDao dao) {
        this.dao = dao;
    }
}
