package com.elnebex.compassion.content.carousel
