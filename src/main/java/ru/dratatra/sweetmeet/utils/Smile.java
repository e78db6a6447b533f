/*
 * Turns chat message text from the site's markup into plain text with Unicode emoji. Sticker or
 * gift markup replaces the whole message with a localized label. Numeric emoji tokens and emoji or
 * smiley image tags then become characters, and the HTML parser drops remaining tags and decodes
 * entities. Results are memoized per exact input, and the lazily created singleton builds its
 * smiley table once.
 */
package ru.dratatra.sweetmeet.utils;

import android.text.Html;
import android.util.LruCache;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.SweetMeet;

public class Smile {

    /**
     * Group 1 is the decimal code point; trailing semicolons and a second number are matched so
     * the whole token is removed but are not used, e.g. "[emoji:65;66]" becomes "A".
     */
    private static final Pattern PATTERN_EMOJI = Pattern.compile("\\[emoji:(\\d+)(;*)(\\d*)\\]");
    private static final Pattern PATTERN_PNGSMILE = Pattern.compile("<img class=\"pngSmile\" src=\"(.*?)\" alt=\"(.*?)\" />");
    /**
     * Group 3, the digits right before ".png" in src, is the decimal code point; the alt entity in
     * group 1 is not read.
     */
    private static final Pattern PATTERN_IMG_EMOJI = Pattern.compile("<img class=\\\"emoji\\\" alt=\\\"&#(\\d+);\\\" src=\\\"(.*?).(\\d+).png\\\" />");

    /**
     * Holds up to 512 converted strings keyed by the raw input, dropping the least recently used.
     */
    private final LruCache<String, String> convertCache = new LruCache<>(512);
    private static Smile instance;

    private HashMap<String, Integer> smileys;

    private Smile() {
        smileys = new HashMap<>();
        loadSmileys();
    }

    public static synchronized Smile getInstance() {
        if (instance == null) {
            instance = new Smile();
        }
        return instance;
    }

    /**
     * Keys must equal the image alt text exactly, case included; the Java literals ":-\\" and
     * "\\m/" each hold a single backslash.
     */
    private void loadSmileys() {
        smileys.put(";-)", 0x1F609);  // 128521
        smileys.put("8-)", 0x1F60E);  // 128526
        smileys.put("O:-)", 0x1F607); // 128519
        smileys.put(":-)", 0x1F60A);  // 128522
        smileys.put("@}-}--", 0x1F339); // 127801
        smileys.put(":-*", 0x1F61A);  //128538
        smileys.put(":-P", 0x1F60B);  // 128523
        smileys.put(":-D", 0x1F604);  // 128516
        smileys.put(":-[", 0x1F633);  // 128563
        smileys.put("O_O", 0x1F62F);  // 128559
        smileys.put(":'(", 0x1F622);  // 128546
        smileys.put(":-X", 0x1F636);  // 128566
        smileys.put("}:o", 0x1F620);  // 128544
        smileys.put(":-|", 0x1F612);  // 128530
        smileys.put(":-\\", 0x1F615); // 128533
        smileys.put("*JOKINGLY*", 0x1F600);
        smileys.put("]:-}", 0x1F608);
        smileys.put("[:-}", 0x1F3A7);
        smileys.put("*KISSED*", 0x1F48B);
        smileys.put(":-!", 0x1F626);
        smileys.put("*TIRED*", 0x1F610);
        smileys.put("*STOP*", 0x1F645);
        smileys.put("*KISSING*", 0x1F48F);
        smileys.put("*THUMBS*", 0x1F44D);
        smileys.put("*DRINK*", 0x1F37B);
        smileys.put("*INLOVE*", 0x1F60D);
        smileys.put("@=", 0x1F4A3);
        smileys.put("%-)", 0x1F61C);
        smileys.put("*WASSUP*", 0x1F473);
        smileys.put("*BRAVO*", 0x1F44F);
        smileys.put("*ROFL*", 0x1F602);
        smileys.put("*PARDON*", 0x1F61F);
        smileys.put("*NO*", 0x1F62B);
        smileys.put("*CRAZY*", 0x1F632);
        smileys.put("*DONT_KNOW*", 0x1F62E);
        smileys.put("*SORRY*", 0x1F62C);
        smileys.put("*YAHOO*", 0x1F64C);
        smileys.put("*DANCE*", 0x1F603);
        smileys.put("*HELP*", 0x1F198);
        smileys.put("*OK*", 0x1F646);
        smileys.put("\\m/", 0x1F624);
        smileys.put("*HELLO*", 0x1F44B);
        smileys.put("*ACUTE*", 0x1F60F);
        smileys.put("*BYE*", 0x1F64B);
        smileys.put("*WRITE*", 9999);
        smileys.put("*WALL*", 0x1F616);
        smileys.put("*YES*", 0x1F44C);
        smileys.put("*SCRATCH*", 0x1F635);
        smileys.put("*LOL*", 0x1F606);
        smileys.put("*HAPPY*", 0x1F60C);
        smileys.put("*db*", 0x1F61D);
    }

    // Преобразует все подставленные на сайте эмоджи в unicode-эмоджи
    public String convertEmoji(String text) {
        String convertedText = convertCache.get(text);
        if (convertedText != null) return convertedText;

        convertedText = convertEmojiInternal(text);
        convertCache.put(text, convertedText);
        return convertedText;
    }

    private String convertEmojiInternal(String sourceText) {
        String aText = sourceText;
        // The whole message becomes the sticker label, so any other text is lost; because this
        // runs first, a message with both sticker and gift markup keeps the sticker label.
        if (aText.contains("class=\"mess-sticker\"")
                || aText.equals("[sticker:1]")) {
            aText = SweetMeet.getAppContext().getResources().getString(R.string.sticker);
        }

        if (aText.contains("class=\"mess-gift\"")) {
            aText = SweetMeet.getAppContext().getResources().getString(R.string.gift);
        }

        Matcher matcher = PATTERN_EMOJI.matcher(aText);
        // The matcher keeps scanning the string it was created on while aText is rebuilt; replace
        // swaps every copy of the token at once, so a later find of the same token is a no-op,
        // e.g. "[emoji:65] hi [emoji:65]" becomes "A hi A".
        while (matcher.find()) {
            // parseInt throws on digit runs beyond int range, and Character.toChars throws for
            // values above 0x10FFFF; such a token is left as it is.
            String decodeHex;
            try {
                int hex = Integer.parseInt(matcher.group(1));
                decodeHex = new String(Character.toChars(hex));
            } catch (IllegalArgumentException e) {
                continue;
            }
            aText = aText.replace(matcher.group(), decodeHex);
        }

        matcher = PATTERN_IMG_EMOJI.matcher(aText);
        while (matcher.find()) {
            String decodeHex;
            try {
                int hex = Integer.parseInt(matcher.group(3));
                decodeHex = new String(Character.toChars(hex));
            } catch (IllegalArgumentException e) {
                continue;
            }
            aText = aText.replace(matcher.group(), decodeHex);
        }

        matcher = PATTERN_PNGSMILE.matcher(aText);
        while (matcher.find()) {
            String smile = matcher.group(2);
            if (smileys.containsKey(smile)) {
                int unicode = smileys.get(smile);
                aText = aText.replace(matcher.group(), new String(Character.toChars(unicode)));
            } else {
                aText = aText.replace(matcher.group(), smile);
            }
        }

        // Raw newlines are turned into <br> first because the HTML parser would fold them into
        // spaces; it then turns each <br> back into a line break.
        return Html.fromHtml(aText.replace("\n", "<br>")).toString();
    }
}
