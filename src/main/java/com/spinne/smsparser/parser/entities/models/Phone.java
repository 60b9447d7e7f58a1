/*
 * isExpression is true only for type 2. Every other type, 1 included, is treated as a plain
 * number.
 */
package com.spinne.smsparser.parser.entities.models;

/**
 * A phone a parser reads: type 1 is a number, type 2 an expression over the numbers of the SMS log.
 */
public class Phone {
    public String value;
    public String name;
    public int type;

    public Phone(String value, String name, int type) {
        this.value = value;
        this.name = name;
        this.type = type;
    }

    public boolean isExpression() {
        return type == 2;
    }
}
