package com.ixtetor.bean;

public class SearchMovie {
}
