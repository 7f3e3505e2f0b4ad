package com.lidroid.xutils.db.sqlite;

import java.util.ArrayList;
import java.util.List;

/** Replaces xUtils 2's WhereBuilder: `a op ? AND b op ? OR ...` in call order, values bound as parameters. */
public class WhereBuilder {

    private final StringBuilder sql = new StringBuilder();
    private final List<String> args = new ArrayList<>();

    public static WhereBuilder b(String column, String op, Object value) {
        return new WhereBuilder().add(null, column, op, value);
    }

    WhereBuilder add(String join, String column, String op, Object value) {
        if (join != null) {
            sql.append(' ').append(join).append(' ');
        }
        sql.append('"').append(column).append("\" ").append(op).append(" ?");
        args.add(String.valueOf(value));
        return this;
    }

    public WhereBuilder or(String column, String op, Object value) {
        return add("OR", column, op, value);
    }

    /** Appends another clause in brackets. */
    WhereBuilder add(String join, WhereBuilder group) {
        sql.append(' ').append(join).append(" (").append(group.sql).append(')');
        args.addAll(group.args);
        return this;
    }

    /** The clause without WHERE. */
    @Override
    public String toString() {
        return sql.toString();
    }

    public String[] args() {
        return args.toArray(new String[0]);
    }
}
