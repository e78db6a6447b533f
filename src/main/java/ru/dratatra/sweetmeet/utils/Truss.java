/*
 * Keeps a stack of open spans, each holding the text length at the moment it was pushed; popping
 * closes the top one over everything appended since, so spans nest like brackets.
 */
package ru.dratatra.sweetmeet.utils;

import android.text.SpannableStringBuilder;
import android.text.Spanned;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * Builds styled text: spans pushed with pushSpan cover everything appended until the matching
 * popSpan.
 */
public class Truss {

    private final SpannableStringBuilder builder = new SpannableStringBuilder();
    private final Deque<Span> stack = new ArrayDeque<>();

    public Truss append(CharSequence text) {
        if (text != null) {
            builder.append(text);
        }
        return this;
    }

    public Truss pushSpan(Object span) {
        // The start is the current length, so text appended before this push stays outside the
        // span.
        stack.push(new Span(builder.length(), span));
        return this;
    }

    public Truss popSpan() {
        Span span = stack.pop();
        // INCLUSIVE_EXCLUSIVE means later inserts at the span's start join it and inserts at its
        // end do not; popping with nothing pushed throws NoSuchElementException.
        builder.setSpan(span.span, span.start, builder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return this;
    }

    public CharSequence build() {
        // Spans still open are closed at the current end of the text, so unmatched pushes still
        // take effect.
        while (!stack.isEmpty()) {
            popSpan();
        }
        return builder;
    }

    private static final class Span {
        final int start;
        final Object span;

        Span(int start, Object span) {
            this.start = start;
            this.span = span;
        }
    }
}
