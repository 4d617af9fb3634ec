/*
 * Record of id, name, user type and AuthLevels.
 */
package com.zenmevik.core.models;

public class UserRightsModel {

        public Integer id;

        public String name;

        public Integer userType;

        public Integer AuthLevels;
}
