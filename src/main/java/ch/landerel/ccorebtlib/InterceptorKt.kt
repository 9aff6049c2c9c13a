package ch.landerel.ccorebtlib
