package com.vallenix.customerRobat.interfaces;

public interface GoToFragAccourdingToPos {
    void GoToFragMyProfile();
}
