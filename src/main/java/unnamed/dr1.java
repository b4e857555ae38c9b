package unnamed;

import kotlin.text.MatchResult;

/**
 * One match of xk2: a() its group values (group 0 the whole match, an unmatched group ""),
 * b() the indexes it covers, e the first and f the last.
 */
public final class dr1 {
    public final MatchResult match;
    public final int e;
    public final int f;

    public dr1(MatchResult match) {
        this.match = match;
        this.e = match.getRange().getFirst();
        this.f = match.getRange().getLast();
    }

    public cr1 a() {
        return new cr1(match.getGroupValues());
    }

    public dr1 b() {
        return this;
    }
}
