package unnamed;

/** Kind 0: the import dialog's text, the number of models and their size. */
public final class b70 extends u60 {
    public b70(ImportRequest request, String size, int kind) {
        super(2, request.c.size() + " × " + size);
    }
}
