package com.lidroid.xutils.db.sqlite;

/** Replaces xUtils 2's Selector: a query on one entity's table (where/and/or in call order, orderBy, limit). */
public class Selector {

    private final Class<?> entityType;
    private WhereBuilder where;
    private String orderBy;
    private int limit = -1;

    private Selector(Class<?> entityType) {
        this.entityType = entityType;
    }

    public static Selector from(Class<?> entityType) {
        return new Selector(entityType);
    }

    public Selector where(String column, String op, Object value) {
        where = WhereBuilder.b(column, op, value);
        return this;
    }

    public Selector and(String column, String op, Object value) {
        where.add("AND", column, op, value);
        return this;
    }

    public Selector and(WhereBuilder group) {
        where.add("AND", group);
        return this;
    }

    public Selector or(String column, String op, Object value) {
        where.add("OR", column, op, value);
        return this;
    }

    /** An SQL expression, e.g. "random()". */
    public Selector orderBy(String expression) {
        orderBy = expression;
        return this;
    }

    public Selector limit(int limit) {
        this.limit = limit;
        return this;
    }

    public Class<?> getEntityType() {
        return entityType;
    }

    public String[] args() {
        return where == null ? null : where.args();
    }

    /** What follows "SELECT * FROM table". */
    @Override
    public String toString() {
        // This gives only the tail after the table name, with values left as ? for args(), unlike
        // xUtils 2, whose Selector string is the whole SELECT with the values written in.
        return (where == null ? "" : " WHERE " + where) + (orderBy == null ? "" : " ORDER BY " + orderBy)
                + (limit < 0 ? "" : " LIMIT " + limit);
    }
}
