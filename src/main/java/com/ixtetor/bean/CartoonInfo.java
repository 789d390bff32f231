package com.ixtetor.bean;

public class CartoonInfo {
}
