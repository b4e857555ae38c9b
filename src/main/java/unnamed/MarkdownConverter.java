/*
 * Converts a jsoup HTML document to Markdown text. toMarkdown picks a content root and strips
 * non-content elements from it. appendNode then walks the tree, mapping each tag to Markdown and
 * recursing through appendChildren into one shared StringBuilder. Blockquotes and list items
 * render into a separate builder first so their text can be reshaped. The result is cleaned:
 * spaces before line breaks are removed, runs of three or more newlines shrink to one blank line,
 * and both ends are trimmed.
 */
package unnamed;

import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.nodes.Node;
import org.jsoup.nodes.TextNode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Pattern;

public final class MarkdownConverter {
    public static final MarkdownConverter INSTANCE = new MarkdownConverter();
    public static final Pattern WHITESPACE = Pattern.compile("\\s+");
    public static final Pattern TRAILING_SPACE = Pattern.compile("[ \\t]+\\n");
    public static final Pattern EXCESS_NEWLINES = Pattern.compile("\\n{3,}");

    public final String toMarkdown(Document doc) {
        // Prefer the <article> element, then <main>, then the whole body
        Element root = doc.selectFirst("article");
        if (root == null) {
            root = doc.selectFirst("main");
            if (root == null) root = doc.body();
        }

        // Drop scripts, navigation, ads and other non-content elements
        ArrayList junk = root.select("script, style, nav, footer, header, aside, form, iframe, noscript, .ad, .ads, .advertisement, [aria-hidden=true]");
        int nj = junk.size();
        for (int i = 0; i < nj; ++i) ((Element) junk.get(i)).remove();
        
        // The capacity is only a presize, guessed as half the serialized HTML length.
        StringBuilder sb = new StringBuilder(root.html().length() / 2);
        appendNode(root, sb);
        String result = sb.toString();
        // Cleanup order matters: for "a  \n\n\n\nb" the trailing spaces go first ("a\n\n\n\nb"),
        // then the newline run collapses, giving "a\n\nb".
        result = TRAILING_SPACE.matcher(result).replaceAll("\n");
        result = EXCESS_NEWLINES.matcher(result).replaceAll("\n\n");
        return result.trim();
    }

    public final void appendNode(Node node, StringBuilder sb) {
        if (node instanceof TextNode) {
            String text = ((TextNode) node).getWholeText();
            // Every whitespace run, newlines included, becomes one space, so line breaks in the
            // output come only from tags.
            sb.append(WHITESPACE.matcher(text).replaceAll(" "));
            return;
        }
        // Comments and other non-element nodes produce no output.
        if (!(node instanceof Element)) return;

        Element el = (Element) node;
        switch (el.normalName()) {
            case "h1": appendHeading(el, "#", sb); break;
            case "h2": appendHeading(el, "##", sb); break;
            case "h3": appendHeading(el, "###", sb); break;
            case "h4": appendHeading(el, "####", sb); break;
            case "h5": appendHeading(el, "#####", sb); break;
            case "h6": appendHeading(el, "######", sb); break;
            case "p":
                // Blocks pad themselves with blank lines on both sides; duplicates are collapsed
                // later by EXCESS_NEWLINES.
                sb.append("\n\n");
                appendChildren(el, sb);
                sb.append("\n\n");
                break;
            case "br": sb.append('\n'); break;
            case "hr": sb.append("\n\n---\n\n"); break;
            case "a": {
                // absUrl returns empty when the link cannot be resolved against a base URI, so the
                // raw attribute is used instead.
                String href = el.absUrl("href");
                if (href.length() == 0) href = el.attr("href");
                href = href.trim();
                // Fragment and script links keep only their text
                if (href.length() == 0 || href.startsWith("#") || href.regionMatches(true, 0, "javascript:", 0, 11)) {
                    appendChildren(el, sb);
                } else {
                    sb.append('[');
                    appendChildren(el, sb);
                    sb.append("](").append(href).append(')');
                }
                break;
            }
            case "img": {
                String alt = el.attr("alt").trim();
                // Images without alt text vanish entirely; the src is never emitted.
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
                Element parent = el.parent();
                // Only the direct parent is checked, so code nested deeper inside pre still gets
                // backticks.
                if (parent != null && parent.normalName().equals("pre")) {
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
                // The block's text as written, line breaks and indentation kept.
                sb.append(el.wholeText());
                // This puts the closing fence on its own line: wholeText "x" yields "```\nx\n```".
                if (sb.length() == 0 || sb.charAt(sb.length() - 1) != '\n') sb.append('\n');
                sb.append("```\n\n");
                break;
            }
            case "blockquote": {
                StringBuilder inner = new StringBuilder();
                appendChildren(el, inner);
                String content = inner.toString().trim();
                // Collect the quote's lines so each can be prefixed with "> "
                Iterable quoted = content.isEmpty() ? Collections.emptyList() : Arrays.asList(content.split("\\r\\n|\\n|\\r", -1));
                for (String line : (Iterable<String>) quoted) {
                    sb.append("> ").append(line).append('\n');
                }
                sb.append('\n');
                break;
            }
            // This case is reached only for an li that is not a direct child of ul or ol, since
            // lists render their own items.
            case "li":
                sb.append("- ");
                appendChildren(el, sb);
                sb.append('\n');
                break;
            case "ul": case "ol": {
                boolean ordered = el.normalName().equals("ol");
                int index = 1;
                sb.append('\n');
                Iterator it = el.children().iterator();
                while (it.hasNext()) {
                    Element child = (Element) it.next();
                    // Non-li children of a list are skipped along with everything inside them.
                    if (!child.normalName().equals("li")) continue;
                    if (ordered) {
                        // Numbering always starts at 1 and counts only li children.
                        sb.append(index).append(". ");
                        ++index;
                    } else {
                        sb.append("- ");
                    }
                    StringBuilder li = new StringBuilder();
                    appendChildren(child, li);
                    String text = li.toString().trim();
                    // Newlines become spaces so each item stays on one line. For example,
                    // "<li>a<ul><li>b</li></ul></li>" renders as "- a - b".
                    sb.append(text.replace('\n', ' '));
                    sb.append('\n');
                }
                sb.append('\n');
                break;
            }
            case "table": {
                sb.append('\n');
                // select finds rows at any depth, including rows of nested tables. Empty cells are
                // dropped before joining, so cells "a", "", "c" give "a | c".
                Iterator rows = el.select("tr").iterator();
                while (rows.hasNext()) {
                    Element row = (Element) rows.next();
                    ArrayList cells = row.select("th, td");
                    ArrayList texts = new ArrayList(cells.size());
                    int nc = cells.size();
                    for (int i = 0; i < nc; ++i) texts.add(((Element) cells.get(i)).text().trim());
                    ArrayList nonEmpty = new ArrayList();
                    int nt = texts.size();
                    for (int i = 0; i < nt; ++i) {
                        String text = (String) texts.get(i);
                        if (text.length() > 0) nonEmpty.add(text);
                    }
                    if (!nonEmpty.isEmpty()) {
                        sb.append(String.join(" | ", nonEmpty));
                        sb.append('\n');
                    }
                }
                sb.append('\n');
                break;
            }
            case "div": case "section": case "article": case "main": case "body": case "html": case "figure": case "figcaption":
                appendChildren(el, sb);
                // A single newline is added unless the output already ends in a blank line.
                if (sb.length() < 2 || !sb.substring(sb.length() - 2).equals("\n\n")) sb.append('\n');
                break;
            case "del": case "s": case "strike":
                sb.append("~~");
                appendChildren(el, sb);
                sb.append("~~");
                break;
            case "u": case "span": case "small": case "sub": case "sup": case "mark": case "abbr": case "time": case "cite": case "var": case "samp": case "q":
                appendChildren(el, sb);
                break;
            default:
                appendChildren(el, sb);
                break;
        }
    }

    public final void appendChildren(Element el, StringBuilder sb) {
        // Walk a snapshot of the child nodes
        List children;
        if (el.childNodeSize() == 0) {
            children = Collections.emptyList();
        } else {
            List nodes = el.childNodes();
            ArrayList copy = new ArrayList<>(nodes.size());
            copy.addAll(nodes);
            children = Collections.unmodifiableList(copy);
        }
        for (Object child : children) appendNode((Node) child, sb);
    }

    public final void appendHeading(Element el, String prefix, StringBuilder sb) {
        sb.append("\n\n").append(prefix).append(' ');
        appendChildren(el, sb);
        sb.append("\n\n");
    }
}
