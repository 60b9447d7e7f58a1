/*
 * toString returns the name, so lists and spinners of parsers show just the name.
 */
package com.spinne.smsparser.parser.entities.models;

import java.util.List;

/**
 * Reads the messages of its phones; `pattern` is a regular expression whose groups (or whole
 * match, when it has none) are the values found.
 */
public class Parser {
    public long id;
    public String name;
    public String pattern;
    public List<Phone> phones;

    @Override
    public String toString() {
        return name;
    }
}
