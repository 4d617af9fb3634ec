/*
 * Wraps client descriptions in one response object whose list starts empty, so callers can add
 * entries without a null check.
 */
package com.zenmevik.core.responses;

import com.zenmevik.core.requests.models.ClientDescription;

import java.util.ArrayList;
import java.util.List;

public class AllClientsnfoResponseModel {
    public List<ClientDescription> clients;

    public AllClientsnfoResponseModel() {
        this.clients = new ArrayList<>();
    }

}
