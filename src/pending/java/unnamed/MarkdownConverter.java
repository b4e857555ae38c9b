package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.stream.Collector;
import java.util.stream.Stream;

/**
 * Converts a parsed HTML document into Markdown text. It keeps no state between calls, so the
 * single INSTANCE can be shared.
 */
public final class MarkdownConverter {
    public static final MarkdownConverter INSTANCE = new MarkdownConverter();
    /**
     * Any whitespace run in a text node, newlines included, becomes one space. Line breaks in the
     * output come only from element handling.
     */
    public static final TextPattern WHITESPACE = new TextPattern("\\s+");
    public static final TextPattern TRAILING_SPACE = new TextPattern("[ \\t]+\\n");
    /**
     * Block elements add "\n\n" before and after themselves, so two adjacent paragraphs give
     * "\n\n\n\n". This collapses that to one blank line.
     */
    public static final TextPattern EXCESS_NEWLINES = new TextPattern("\\n{3,}");

    /**
     * The document passed in is changed in place, because junk elements are removed from it.
     */
    public final String toMarkdown(HtmlDocument doc) {
        // Prefer the <article> element, then <main>, then the whole body
        HtmlQueries.requireNotEmpty("article");
        HtmlElement root = HtmlQueries.findFirst(SelectorParser.parse("article"), doc);
        if (root == null) {
            HtmlQueries.requireNotEmpty("main");
            root = HtmlQueries.findFirst(SelectorParser.parse("main"), doc);
            // No article or main element means the whole body is converted.
            if (root == null) root = doc.body();
        }

        // Drop scripts, navigation, ads and other non-content elements
        ArrayList junk = root.select("script, style, nav, footer, header, aside, form, iframe, noscript, .ad, .ads, .advertisement, [aria-hidden=true]");
        int nj = junk.size();
        // Junk is removed before rendering so that its whole subtree is skipped. Only elements
        // under the chosen root are searched.
        for (int i = 0; i < nj; ++i) ((HtmlElement) junk.get(i)).remove();
        
        // The capacity is only a sizing guess: a 10,000-character subtree starts with room for
        // 5,000.
        StringBuilder sb = new StringBuilder(root.html().length() / 2);
        appendNode(root, sb);
        String result = sb.toString();
        // Trailing spaces must go before newlines are collapsed. "\n \n \n" only becomes "\n\n\n",
        // and so collapsible, once the spaces are stripped.
        result = TRAILING_SPACE.replaceAll(result, "\n");
        result = EXCESS_NEWLINES.replaceAll(result, "\n\n");
        // This trims the leading and trailing newlines left by the first and last blocks.
        return StringUtils.trim(result).toString();
    }

    /**
     * Renders one node recursively, so nesting depth is bounded by the call stack. Nodes that are
     * neither text nor elements, such as comments, produce nothing.
     */
    public final void appendNode(HtmlNode node, StringBuilder sb) {
        if (node instanceof HtmlText) {
            String text = ((HtmlText) node).wholeText();
            sb.append(WHITESPACE.replaceAll(text, " "));
            return;
        }
        if (!(node instanceof HtmlElement)) return;

        HtmlElement el = (HtmlElement) node;
        switch (el.tag.name) {
            case "h1": appendHeading(el, "#", sb); break;
            case "h2": appendHeading(el, "##", sb); break;
            case "h3": appendHeading(el, "###", sb); break;
            case "h4": appendHeading(el, "####", sb); break;
            case "h5": appendHeading(el, "#####", sb); break;
            case "h6": appendHeading(el, "######", sb); break;
            case "p":
                sb.append("\n\n");
                appendChildren(el, sb);
                sb.append("\n\n");
                break;
            case "br": sb.append('\n'); break;
            case "hr": sb.append("\n\n---\n\n"); break;
            case "a": {
                String href = el.absUrl("href");
                // When the link cannot be resolved to an absolute URL, the raw attribute is kept
                // instead.
                if (href.length() == 0) href = el.attr("href");
                href = StringUtils.trim(href).toString();
                // Fragment and script links keep only their text
                if (href.length() == 0 || TextOps.startsWith(href, "#", false) || TextOps.startsWith(href, "javascript:", true)) {
                    appendChildren(el, sb);
                } else {
                    sb.append('[');
                    appendChildren(el, sb);
                    sb.append("](").append(href).append(')');
                }
                break;
            }
            case "img": {
                // Images reduce to their alt text. An image with no alt adds nothing.
                String alt = StringUtils.trim(el.attr("alt")).toString();
                if (alt.length() > 0) sb.append(alt);
                break;
            }
            case "strong": case "b":
                sb.append("**");
                appendChildren(el, sb);
                sb.append("**");
                break;
            case "em": case "i":
                sb.append('*');
                appendChildren(el, sb);
                sb.append('*');
                break;
            case "code": {
                // Code inside <pre> is already fenced
                HtmlElement parent = (HtmlElement) el.parentNode;
                if (parent != null && Checks.areEqual(parent.tag.name, "pre")) {
                    appendChildren(el, sb);
                } else {
                    sb.append('`');
                    appendChildren(el, sb);
                    sb.append('`');
                }
                break;
            }
            case "pre": {
                sb.append("\n\n```\n");
                Stream stream = NodeStreams.streamOf(el, HtmlNode.class).map(new NodeLambda(0));
                String[] sharedStrings = StringHelper.STRINGS;
                sb.append((String) stream.collect(Collector.of(() -> new TextJoiner(""),
                        new JoinAccumulator(), new JoinCombiner(), new NodeLambda(6),
                        new Collector.Characteristics[0])));
                // This guarantees the closing fence starts on its own line.
                if (!StringUtils.endsWithChar(sb, '\n')) sb.append('\n');
                sb.append("```\n\n");
                break;
            }
            case "blockquote": {
                // The content is rendered separately so it can be trimmed and split into lines. An
                // empty quote adds only a newline.
                StringBuilder inner = new StringBuilder();
                appendChildren(el, inner);
                String content = StringUtils.trim(inner.toString()).toString();
                // Collect the quote's lines so each can be prefixed with "> "
                LineIterator lines = new LineIterator(content);
                Iterable quoted;
                if (!lines.hasNext()) {
                    quoted = EmptyItems.INSTANCE;
                } else {
                    Object first = lines.next();
                    if (!lines.hasNext()) {
                        quoted = ListFactory.singleton(first);
                    } else {
                        ArrayList all = new ArrayList<>();
                        all.add(first);
                        while (lines.hasNext()) all.add(lines.next());
                        quoted = all;
                    }
                }
                for (String line : (Iterable<String>) quoted) {
                    // Nested quotes get prefixed again, giving "> > ". An empty inner line gives
                    // "> \n", which TRAILING_SPACE later reduces to ">\n".
                    sb.append("> ").append(line).append('\n');
                }
                sb.append('\n');
                break;
            }
            // This is reached only for an li outside ul/ol, because lists render their own items
            // below.
            case "li":
                sb.append("- ");
                appendChildren(el, sb);
                sb.append('\n');
                break;
            // Only direct li children are output. Other children, text included, are dropped, and
            // numbering counts li elements only.
            case "ul": case "ol": {
                boolean ordered = Checks.areEqual(el.tag.name, "ol");
                int index = 1;
                sb.append('\n');
                Iterator it = new ElementList(el.childElements()).iterator();
                while (it.hasNext()) {
                    HtmlElement child = (HtmlElement) it.next();
                    if (!Checks.areEqual(child.tag.name, "li")) continue;
                    if (ordered) {
                        sb.append(index).append(". ");
                        ++index;
                    } else {
                        sb.append("- ");
                    }
                    StringBuilder li = new StringBuilder();
                    appendChildren(child, li);
                    String text = StringUtils.trim(li.toString()).toString();
                    // Each item is flattened onto one line. A nested list "- a\n- b" becomes "- a
                    // - b".
                    sb.append(TextOps.replaceChar(text, '\n', ' '));
                    sb.append('\n');
                }
                sb.append('\n');
                break;
            }
            // Each row becomes its cell texts joined by " | ". Empty cells are skipped, so later
            // cells shift left, and a row whose cells are all empty is omitted.
            case "table": {
                sb.append('\n');
                Iterator rows = el.select("tr").iterator();
                while (rows.hasNext()) {
                    HtmlElement row = (HtmlElement) rows.next();
                    ArrayList cells = row.select("th, td");
                    ArrayList texts = new ArrayList(IterableUtils.sizeOrDefault(cells));
                    int nc = cells.size();
                    for (int i = 0; i < nc; ++i) texts.add(StringUtils.trim(((HtmlElement) cells.get(i)).text()).toString());
                    ArrayList nonEmpty = new ArrayList();
                    int nt = texts.size();
                    for (int i = 0; i < nt; ++i) {
                        String v = (String) texts.get(i);
                        if (v.length() > 0) nonEmpty.add(v);
                    }
                    if (!nonEmpty.isEmpty()) {
                        sb.append(CollectionUtils.joinToString(nonEmpty, " | ", null, null, null, 62));
                        sb.append('\n');
                    }
                }
                sb.append('\n');
                break;
            }
            case "div": case "section": case "article": case "main": case "body": case "html": case "figure": case "figcaption":
                appendChildren(el, sb);
                // A container always ends with at least one newline, but none is added when it
                // already ends with a blank line.
                if (!StringUtils.endsWithText(sb, "\n\n")) sb.append('\n');
                break;
            case "del": case "s": case "strike":
                sb.append("~~");
                appendChildren(el, sb);
                sb.append("~~");
                break;
            // Inline elements with no Markdown form keep only their content.
            case "u": case "span": case "small": case "sub": case "sup": case "mark": case "abbr": case "time": case "cite": case "var": case "samp": case "q":
                appendChildren(el, sb);
                break;
            default:
                appendChildren(el, sb);
                break;
        }
    }

    public final void appendChildren(HtmlElement el, StringBuilder sb) {
        // Walk a snapshot of the child nodes
        List children;
        // A childless element uses the shared empty list and allocates nothing.
        if (el.childNodeSize() == 0) {
            children = HtmlNode.EMPTY_NODES;
        } else {
            List nodes = el.ensureChildNodes();
            ArrayList copy = new ArrayList<>(nodes.size());
            copy.addAll(nodes);
            children = Collections.unmodifiableList(copy);
        }
        for (Object child : children) appendNode((HtmlNode) child, sb);
    }

    public final void appendHeading(HtmlElement el, String prefix, StringBuilder sb) {
        sb.append("\n\n").append(prefix).append(' ');
        appendChildren(el, sb);
        sb.append("\n\n");
    }
}
