package unnamed;

public final class HtmlTagScanner implements InlineScanner {
   public static final AsciiCharSet LETTERS;
   public static final AsciiCharSet TAG_NAME_START;
   public static final AsciiCharSet TAG_NAME_CHARS;
   public static final AsciiCharSet ATTR_NAME_START;
   public static final AsciiCharSet ATTR_NAME_CHARS;
   public static final AsciiCharSet UNQUOTED_VALUE_END;

   static {
      AsciiCharSet letters = AsciiCharSet.create();
      letters.addRange('A', 'Z');
      letters.addRange('a', 'z');
      LETTERS = new AsciiCharSet(letters);
      TAG_NAME_START = LETTERS;
      AsciiCharSet tagNameChars = TAG_NAME_START.copy();
      tagNameChars.addRange('0', '9');
      tagNameChars.add('-');
      TAG_NAME_CHARS = new AsciiCharSet(tagNameChars);
      AsciiCharSet attrNameStart = TAG_NAME_START.copy();
      attrNameStart.add('_');
      attrNameStart.add(':');
      ATTR_NAME_START = new AsciiCharSet(attrNameStart);
      AsciiCharSet attrNameChars = ATTR_NAME_START.copy();
      attrNameChars.addRange('0', '9');
      attrNameChars.add('.');
      attrNameChars.add('-');
      ATTR_NAME_CHARS = new AsciiCharSet(attrNameChars);
      AsciiCharSet unquotedValueEnd = AsciiCharSet.create();
      unquotedValueEnd.add(' ');
      unquotedValueEnd.add('\t');
      unquotedValueEnd.add('\n');
      unquotedValueEnd.add('\u000b');
      unquotedValueEnd.add('\f');
      unquotedValueEnd.add('\r');
      unquotedValueEnd.add('"');
      unquotedValueEnd.add('\'');
      unquotedValueEnd.add('=');
      unquotedValueEnd.add('<');
      unquotedValueEnd.add('>');
      unquotedValueEnd.add('`');
      UNQUOTED_VALUE_END = new AsciiCharSet(unquotedValueEnd);
   }

   public static ModelFileStore buildTagResult(TextPosition start, TextScanner input) {
      String literal = input.getSource(start, input.position()).getContent();
      InlineHtmlNode node = new InlineHtmlNode();
      node.literal = literal;
      TextPosition end = input.position();
      return new ModelFileStore(node, end);
   }

   @Override
   public final ModelFileStore tryParse(InlineParserState ctx) {
      TextScanner input = ctx.scanner;
      TextPosition start = input.position();
      boolean matched = false;
      input.advance();
      char afterOpen = input.peek();
      if (TAG_NAME_START.bits.get(afterOpen)) {
         input.advance();
         input.match(TAG_NAME_CHARS);
         // Attributes: name, optionally followed by '=' and a quoted or unquoted value
         attributes: {
            boolean whitespace = input.skipWhitespace() >= 1;
            while (whitespace && input.match(ATTR_NAME_START) >= 1) {
               input.match(ATTR_NAME_CHARS);
               whitespace = input.skipWhitespace() >= 1;
               if (input.consumeChar('=')) {
                  input.skipWhitespace();
                  char valueStart = input.peek();
                  if (valueStart == '\'') {
                     input.advance();
                     if (input.find('\'') < 0) {
                        break attributes;
                     }

                     input.advance();
                  } else if (valueStart == '"') {
                     input.advance();
                     if (input.find('"') < 0) {
                        break attributes;
                     }

                     input.advance();
                  } else {
                     int length = 0;

                     while (true) {
                        char ch = input.peek();
                        if (ch == '\0') {
                           length = -1;
                           break;
                        }

                        if (UNQUOTED_VALUE_END.bits.get(ch)) {
                           break;
                        }

                        ++length;
                        input.advance();
                     }

                     if (length <= 0) {
                        break attributes;
                     }
                  }

                  whitespace = input.skipWhitespace() >= 1;
               }
            }

            input.consumeChar('/');
            matched = input.consumeChar('>');
         }

         if (matched) {
            return buildTagResult(start, input);
         }
      } else if (afterOpen == '/') {
         input.advance();
         if (input.match(TAG_NAME_START) >= 1) {
            input.match(TAG_NAME_CHARS);
            input.skipWhitespace();
            if (input.consumeChar('>')) {
               matched = true;
            }
         }

         if (matched) {
            return buildTagResult(start, input);
         }
      } else if (afterOpen == '?') {
         input.advance();

         while (input.find('?') > 0) {
            input.advance();
            if (input.consumeChar('>')) {
               matched = true;
               break;
            }
         }

         if (matched) {
            return buildTagResult(start, input);
         }
      } else if (afterOpen == '!') {
         input.advance();
         char afterBang = input.peek();
         if (afterBang == '-') {
            input.advance();
            if (input.consumeChar('-')) {
               if (input.consumeChar('>') || input.consumeString("->")) {
                  matched = true;
               } else {
                  while (input.find('-') >= 0) {
                     if (input.consumeString("-->")) {
                        matched = true;
                        break;
                     }

                     input.advance();
                  }
               }
            }

            if (matched) {
               return buildTagResult(start, input);
            }
         } else if (afterBang == '[') {
            input.advance();
            if (input.consumeString("CDATA[")) {
               while (input.find(']') >= 0) {
                  if (input.consumeString("]]>")) {
                     matched = true;
                     break;
                  }

                  input.advance();
               }
            }

            if (matched) {
               return buildTagResult(start, input);
            }
         } else if (LETTERS.bits.get(afterBang)) {
            input.match(LETTERS);
            if (input.skipWhitespace() > 0 && input.find('>') >= 0) {
               matched = true;
               input.advance();
            }

            if (matched) {
               return buildTagResult(start, input);
            }
         }
      }

      return null;
   }
}
