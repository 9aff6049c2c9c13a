// Stand-in for Stripe Android (com.stripe.android): a created payment source.
package com.stripe.android.model;

public final class Source {
    private final String id;
    private final String type;

    public Source(String id, String type) {
        this.id = id;
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }
}
