package net.minecraft;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Stand-in for the game's Text: a translation key or a literal, a colour and appended texts, read in the loaded English. */
public class class_2561 {

    /** The English texts of the loaded en_us.json files, by key. */
    public static final Map<String, String> LANGUAGE = new HashMap<>();

    private final String key;
    /** Null for a literal, whose key is its text. */
    private final Object[] args;
    private class_124 formatting;
    private final List<class_2561> siblings = new ArrayList<>();

    private class_2561(String key, Object[] args) {
        this.key = key;
        this.args = args;
    }

    public static class_2561 method_43471(String key) {
        return new class_2561(key, new Object[0]);
    }

    public static class_2561 method_43469(String key, Object... args) {
        return new class_2561(key, args);
    }

    public static class_2561 method_43470(String text) {
        return new class_2561(text, null);
    }

    public static class_2561 method_43473() {
        return method_43470("");
    }

    public class_2561 method_27692(class_124 formatting) {
        this.formatting = formatting;
        return this;
    }

    public class_2561 method_10852(class_2561 text) {
        siblings.add(text);
        return this;
    }

    public String getString() {
        StringBuilder text = new StringBuilder(own());
        siblings.forEach(sibling -> text.append(sibling.getString()));
        return text.toString();
    }

    /** The text as read, each part with a colour of its own led by that colour in brackets. */
    public String styled() {
        StringBuilder text = new StringBuilder(formatting == null ? "" : "[" + formatting.label + "]").append(own());
        siblings.forEach(sibling -> text.append(sibling.styled()));
        return text.toString();
    }

    private String own() {
        if (args == null) {
            return key;
        }
        Object[] shown = Arrays.stream(args).map(arg -> arg instanceof class_2561 text ? text.getString() : arg).toArray();
        return String.format(LANGUAGE.getOrDefault(key, key), shown);
    }
}
