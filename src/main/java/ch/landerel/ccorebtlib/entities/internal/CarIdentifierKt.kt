package ch.landerel.ccorebtlib.entities.internal
